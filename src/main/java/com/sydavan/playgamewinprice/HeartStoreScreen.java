/*
 * Shows a heart store where the player spends stored coins on heart packs. onCreate binds the
 * views, fills a fixed list of six PackVO packs into a ListView through the inner adapter, and
 * shows the coin balance read from PreferencesManager. Tapping a pack image opens a confirmation
 * dialog. Confirming checks the balance and, if it covers the price, writes the lower coin count
 * and the higher heart count back to PreferencesManager. A public static Handler lets other code
 * ask this screen to redisplay the coin balance while it is open.
 */
package com.sydavan.playgamewinprice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds1;
import com.sydavan.playgamewinprice.SkUtil.PackVO;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import java.util.ArrayList;
import java.util.List;

public class HeartStoreScreen extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static so other classes can post to the open screen. It is set in initHandler and cleared
     * when the close button is used.
     */
    public static  Handler mHandler;
    private  Typeface _font;
    private TextView _txtTotalCoin
            ,_lblScreenTitle;
    private Button _btnClose;
    private ListView _packListView;
    private MyAppList _adapter;
    private List<PackVO> _packList;
    /**
     * Holds the purchase dialog being shown, or null once either of its buttons has dismissed it.
     */
    private Dialog _myAlertDialog;
    private Typeface _font1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_store_screen);

        // onInit must run first, because it creates the list and adapter that setVerb fills and
        // attaches.
        onInit();
        setVerb();
        onEvent();
        initHandler();
        onRefreshData();
        onLoadNAtiveAds();


    }

    private void onLoadNAtiveAds() {
        // The native ad is skipped when userManager.HeartNative is 0; any other value loads it
        // into the banner container.
        if(userManager.HeartNative==0){
            return;
        }
        NativeBennerAds1.initAds(HeartStoreScreen.this,findViewById(R.id.native_banner_ad_container));
    }

    private void onInit() {
        _txtTotalCoin=findViewById(R.id.txtCoin);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _btnClose=findViewById(R.id.btnClose);
        _packListView = findViewById(R.id.recycler_view);
        _packListView.setDivider(null);
        _packList = new ArrayList<>();
        // The adapter keeps a reference to this same list, so the packs added later in setVerb
        // appear without building a new adapter.
        _adapter = new MyAppList(_packList);

    }

    private void setVerb() {
        _font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        _font1 = Typeface.createFromAsset(getAssets(),"Montserrat_Regular.ttf");
        _txtTotalCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);


        PackVO p1 =new PackVO(R.drawable.pack_1,100,10);
        PackVO p2 =new PackVO(R.drawable.pack_2,500,55);
        PackVO p3 =new PackVO(R.drawable.pack_3,1000,115);
        PackVO p4 =new PackVO(R.drawable.pack_4,2000,235);
        PackVO p5 =new PackVO(R.drawable.pack_5,5000,600);
        PackVO p6 =new PackVO(R.drawable.pack_6,10000,1210);
        _packList.add(p1);
        _packList.add(p2);
        _packList.add(p3);
        _packList.add(p4);
        _packList.add(p5);
        _packList.add(p6);
        // The adapter is attached only after all six packs are added, so the first layout already
        // has the full list.
        _packListView.setAdapter(_adapter);

    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);

    }

    private void onRefreshData() {
        int coins = PreferencesManager.GetCoins(HeartStoreScreen.this);
        // Joining with an empty string turns the int into text; setText(int) would treat the
        // number as a resource id instead.
        _txtTotalCoin.setText(""+coins);
    }

    // Back is disabled; the close button leaves the screen instead.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        SoundManagerClass.ButtonSound(this);
        if(view==_btnClose){
            // Clearing the static handler means it no longer points at this screen's callback once
            // the screen closes.
            mHandler=null;
            // Calls the superclass directly because this class's own onBackPressed does nothing.
            super.onBackPressed();
        }

    }

    private void onPackClick(PackVO pack) {
        SoundManagerClass.ButtonSound(this);
        // A new dialog is built on every pack tap, replacing whatever _myAlertDialog held before.
        _myAlertDialog = new Dialog(HeartStoreScreen.this);
        _myAlertDialog.setContentView(R.layout.pack_purchase_alert);
        TextView txtTitle=_myAlertDialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(_font);
        TextView msgTitle=_myAlertDialog.findViewById(R.id.txtmsg);
        msgTitle.setTypeface(_font1);
        String msg="this pack give "+pack.getValue()+" heart \n only "+pack.getPrice()+" coin. \n this is happy deal for you ";
        msgTitle.setText(""+msg);
        Button btnContinue=_myAlertDialog.findViewById(R.id.btnOk);
        Button btnCancle=_myAlertDialog.findViewById(R.id.btnCancle);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons null the field once the dialog closes, so this guard makes any tap
                // after dismissal do nothing.
                if(_myAlertDialog==null){
                    return;
                }

                onPackPurchase(pack);
                SoundManagerClass.ButtonSound(HeartStoreScreen.this);
                _myAlertDialog.dismiss();
                _myAlertDialog =null;
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(_myAlertDialog==null){
                    return;
                }
                SoundManagerClass.ButtonSound(HeartStoreScreen.this);
                _myAlertDialog.dismiss();
                _myAlertDialog =null;
            }
        });

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }

    private void onPackPurchase(PackVO pack) {
        int coins = PreferencesManager.GetCoins(HeartStoreScreen.this);
        // A balance equal to the price is enough. For example, 60 coins and a price of 55 store 5
        // coins and add the pack's value to the heart count.
        if(coins<pack.getPrice()){
            AppUtil.ShowDiloag(HeartStoreScreen.this,_font,"Sorry You Have No Enough Coin",false);
        }else{
            int heart = PreferencesManager.GetHeart(HeartStoreScreen.this);
            PreferencesManager.SetCoins(HeartStoreScreen.this,coins-pack.getPrice());
            PreferencesManager.SetHeart(HeartStoreScreen.this,heart+pack.getValue());
            SoundManagerClass.StartCoinCollection(HeartStoreScreen.this);
            AppUtil.ShowDiloag(HeartStoreScreen.this,_font,"Purchase Success",true);
        }
    }


    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // 100: coin balance changed elsewhere, refresh the display
                if (message.what == 100) {
                    onRefreshData();

                }
                // Returning false lets the Handler's own handleMessage run as well, as the
                // Handler.Callback contract specifies.
                return false;
            }
        });
    }
    public class MyAppList extends BaseAdapter {
        /**
         * One Holder field is shared by every call, and each getView call reassigns it before
         * using it.
         */
        Holder holder;
        private List<PackVO> packList;
        public MyAppList(List<PackVO> packList) {
            this.packList = packList;
        }

        @Override
        public int getCount() {
            return packList.size();

        }

        @Override
        public Object getItem(int i) {
            return packList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A null view means a new row must be inflated. Otherwise the recycled row's Holder is
            // read from its tag, which avoids calling findViewById again.
            if (view == null) {
                LayoutInflater inflate = LayoutInflater.from(HeartStoreScreen.this);
                view = inflate.inflate(R.layout.heart_pack, null);
                holder = new Holder();
                holder.packImage = view.findViewById(R.id.heartImage);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final PackVO pack = packList.get(i);

            // A price of 0 hides the image instead of loading it, so such a pack cannot receive
            // taps.
            if(pack.getPrice()!=0){
                Glide.with(getApplicationContext()).load(pack.getPackImage()).into(holder.packImage);
            }else{
                holder.packImage.setVisibility(View.GONE);
            }
            // The listener is set on every call because a recycled row may have shown a different
            // pack before.
            holder.packImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPackClick(pack);
                }
            });

            return view;

        }
    }
    private class Holder {
        ImageView packImage;

    }




}
