/*
 * A single process-wide instance holds one coordinate string; setCoord overwrites it, and getCoord
 * returns null until a value is set.
 */
package com.beldatro.citybike.utils;

public class WalkDataHolder {

    private WalkDataHolder(){

    }
    private static final  WalkDataHolder   holder = new WalkDataHolder();

    public static WalkDataHolder getInstance(){
     return  holder;
    }

    private  String  coord;

    public  String  getCoord(){
      return  coord;
    }
    public  void   setCoord(String  coord){
       this.coord =coord;
     }
}
