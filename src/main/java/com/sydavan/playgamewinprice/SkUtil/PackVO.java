/*
 * Immutable holder of three ints, packImage, price and value. They are set once in the constructor
 * and read only through getters, with no setters to change them.
 */
package com.sydavan.playgamewinprice.SkUtil;

public class PackVO {
    private int _packImage;
    private int _price;
    private int _value;
    public PackVO(int packImage,int price,int value){
        _packImage = packImage;
        _price = price;
        _value = value;
    }
    public int getPackImage() {
        return _packImage;
    }
    public int getPrice() {
        return _price;
    }
    public int getValue() {
        return _value;
    }
}
