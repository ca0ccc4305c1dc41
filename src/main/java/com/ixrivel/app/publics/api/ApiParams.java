/*
 * Builds the string-to-string parameter maps that the app's API requests send. Every method
 * returns a new HashMap and converts ints, longs and doubles with String.valueOf, so the caller
 * owns the map and may add keys. Several methods treat a uid of -1 as no user and leave the "uid"
 * key out; the rest always include uid as given. Keys are sent exactly as spelled here, casing
 * included.
 */
package com.ixrivel.app.publics.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {

    public static Map<String, String> positionParams(int kind,int offset,int limit){
        Map<String, String> params = new HashMap<>();
        // The kind argument is sent under the key "position".
        params.put("position",String.valueOf(kind));
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        return params;
    }

    public static Map<String, String> offsetTypeParams(int offset,int limit,int type){
        Map<String, String> params = new HashMap<>();
        params.put("offset",String.valueOf(offset));
        // Offset, limit and type all go in as decimal strings, and negative values pass through
        // unchecked.
        params.put("limit",String.valueOf(limit));
        params.put("type",String.valueOf(type));
        return params;
    }

    public static Map<String, String> categoryParams(int category,int type){
        Map<String, String> params = new HashMap<>();
        params.put("categoryId",String.valueOf(category));
        params.put("wholeSale",String.valueOf(type));
        // Offset 0 with Integer.MAX_VALUE as the limit, sent as "2147483647", asks for every row
        // at once instead of one page.
        params.put("offset",String.valueOf(0));
        params.put("limit",String.valueOf(Integer.MAX_VALUE));
        return params;
    }

    public static Map<String, String> searchParams(int uid,int itemType,String keyword,int type){
        Map<String, String> params = new HashMap<>();
        // A uid of -1 leaves the key out entirely, so the request carries no user; any other
        // value, including 0, is sent.
        if(uid!=-1){
            params.put("uid",String.valueOf(uid));
        }
        params.put("itemType",String.valueOf(itemType));
        // The keyword goes in unchanged, and HashMap accepts null values, so a null keyword
        // becomes a null entry here rather than an error.
        params.put("keyword",keyword);
        params.put("wholeSale",String.valueOf(type));
        return params;
    }

    public static Map<String, String> categoryPageParams(int uid,int category,int offset,int limit){
        Map<String, String> params = new HashMap<>();
        if(uid!=-1){
            params.put("uid",String.valueOf(uid));
        }
        params.put("categoryId",String.valueOf(category));
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        return params;
    }

    public static Map<String, String> smsParams(String phone,int kind){
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("smsType",String.valueOf(kind));
        return params;
    }

    public static Map<String, String> loginParams(String phone,String code,String pwd){
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        // All three keys are always put, even when a value is null or empty, because HashMap keeps
        // null values.
        params.put("code",code);
        params.put("password",pwd);
        return params;
    }

    public static Map<String, String> starParams(int uid,int offset,int limit,String star){
        Map<String, String> params = new HashMap<>();
        if(uid!=-1){
            params.put("uid",String.valueOf(uid));
        }
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        // The star value is passed through as a string, with no conversion.
        params.put("star",star);
        return params;
    }

    /**
     * lat and lng go out via String.valueOf(double), so 31.2 gives "31.2".
     */
    public static Map<String, String> searchPlacesParams(int uid,String keyword,int sort,String city,String area,double lat
            ,double lng,int offset,int limit){
        Map<String, String> params = new HashMap<>();
        if(uid!=-1){
            params.put("uid",String.valueOf(uid));
        }
        params.put("keyword",keyword);
        params.put("sort",String.valueOf(sort));
        params.put("city",city);
        params.put("area",area);
        params.put("lat",String.valueOf(lat));
        params.put("lng",String.valueOf(lng));
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        return params;
    }

    /**
     * With a uid of -1 this returns an empty map.
     */
    public static Map<String, String> uidParams(int uid){
        Map<String, String> params = new HashMap<>();
        if(uid!=-1){
            params.put("uid",String.valueOf(uid));
        }
        return params;
    }

    public static Map<String, String> collectParams(int uid,int itemId,int itemType){
        Map<String, String> params = new HashMap<>();
        // Unlike uidParams, this method always puts uid, so -1 is sent as "-1".
        params.put("uid",String.valueOf(uid));
        params.put("itemId",String.valueOf(itemId));
        params.put("itemType",String.valueOf(itemType));
        return params;
    }

    public static Map<String, String> addressParams(String person,String phone,String province,String city,String area,String detail){
        Map<String, String> params = new HashMap<>();
        params.put("name",person);
        params.put("phone",phone);
        // "code" is always the fixed "000000".
        params.put("code","000000");
        params.put("province",province);
        params.put("city",city);
        params.put("area",area);
        params.put("address",detail);
        return params;
    }

    public static Map<String, String> wholesaleParams(int uid,int type){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        // The key here is lower-case "wholesale", while categoryParams and searchParams use
        // "wholeSale"; map keys are case-sensitive.
        params.put("wholesale",String.valueOf(type));
        params.put("offset",String.valueOf(0));
        params.put("limit",String.valueOf(Integer.MAX_VALUE));
        return params;
    }

    public static Map<String, String> cartParams(int itemId,int wholesale,int num,int uid,int refId){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        params.put("itemId",String.valueOf(itemId));
        params.put("num",String.valueOf(num));
        params.put("wholesale",String.valueOf(wholesale));
        // refId is always included, so a caller must pass some int for it.
        params.put("refId",String.valueOf(refId));
        return params;
    }


    public static Map<String, String> cartNumParams(int itemId,int num,int uid){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        params.put("itemId",String.valueOf(itemId));
        // Same as cartParams, minus the wholesale and refId keys.
        params.put("num",String.valueOf(num));
        return params;
    }

    public static Map<String, String> deleteParams(int itemId,int type,int uid){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        params.put("itemId",String.valueOf(itemId));
        // The type argument is sent as "itemType".
        params.put("itemType",String.valueOf(type));
        return params;
    }

    public static Map<String, String> orderParams(int uid,int itemId,int timerange,long date,String json){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        params.put("itemId",String.valueOf(itemId));
        // The date is a long written in decimal, so 1500 gives "1500". The json value goes in
        // as-is under "itemNum", so the caller must pass text that is already serialised.
        params.put("date",String.valueOf(date));
        params.put("timeRange",String.valueOf(timerange));
        params.put("itemNum",json);
        // Logs the whole map, including uid, at debug level under the tag UrlParamss.
        Log.d("UrlParamss",params.toString());
        return params;
    }

    public static Map<String,String> statusParams(int uid,int type){
        Map<String, String> params = new HashMap<>();
        params.put("uid",String.valueOf(uid));
        // The type is sent as "status". Offset 0 with a limit of MAX_VALUE returns all results in
        // one page.
        params.put("status",String.valueOf(type));
        params.put("offset",String.valueOf(0));
        params.put("limit",String.valueOf(Integer.MAX_VALUE));
        return params;
    }

    public static Map<String,String> pageParams(int uid,int offset,int limit){
        Map<String, String> params = new HashMap<>();
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        // Unlike most of the paging methods, this one always puts uid, -1 included.
        params.put("uid",String.valueOf(uid));
        return params;
    }

}
