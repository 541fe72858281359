package com.welsavio.gmojipartnerde.Utils;

public class Util {

    public static String phone="phone";
    public static  String orientation="orientation";
    public static  String NEVER_SHOW="NEVER_SHOW";

     /**
      * Plain HTTP base address; paths appended to it must not start with a slash.
      */
     public static String BASE_URL="http://backend.example/app_web/public/index.php/api/";
}
