/*
 * Immutable holder of three values set once in the constructor: an int icn, a name string and an
 * int number.
 */
package com.sydavan.playgamewinprice.SkUtil;

public class CardObjectVO {
    private int _icn;
    private String _name;
    private int _no;
    public CardObjectVO(int icn,String name,int no){
        _icn = icn;
        _name = name;
        _no = no;
    }
    public int getIcn() {
        return _icn;
    }
    public String getName() {
        return _name;
    }
    public int getNo() {
        return _no;
    }
}
