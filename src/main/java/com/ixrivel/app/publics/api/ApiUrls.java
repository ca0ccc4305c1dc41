/*
 * Holds the full address of each server endpoint as public string fields on one lazily created
 * shared instance. Every URL is built when that instance is constructed, by appending a fixed path
 * to baseUrl. baseUrl comes from the shop.baseUrl system property when it is set and from the
 * built-in default otherwise. Callers read the fields through getInstance(). The fields are public
 * and not final, so a write to any of them is seen by every later reader of the shared instance.
 */
package com.ixrivel.app.publics.api;

public class ApiUrls {

    private static volatile ApiUrls instance;

    /**
     * Created lazily. The second null check inside the lock stops two threads that both passed the
     * first check from each making an instance; volatile keeps a half-built one from being seen.
     */
    public static ApiUrls getInstance(){
        // The first check is not synchronised, so calls made after creation return without taking
        // the lock.
        if(instance==null){
            synchronized (ApiUrls.class) {
                if (instance == null) {
                    instance = new ApiUrls();
                }
            }
        }
        return instance;
    }

    /**
     * Field initialisers run top to bottom, so baseUrl must stay declared above every URL built
     * from it. Reassigning baseUrl later leaves those URLs unchanged. The system property
     * shop.baseUrl points the app at another server, such as the stand-in on 127.0.0.1.
     */
    public String baseUrl = System.getProperty("shop.baseUrl", "https://api.shop.example/v1");

    /**
     * A base B yields B + "/bases/version". A property value that ends in "/" would give a double
     * slash, since nothing trims it.
     */
    public String versionUrl = new StringBuffer(baseUrl).append("/bases/version").toString();
    public String bannersUrl = new StringBuffer(baseUrl).append("/banners").toString();
    public String categoriesUrl = new StringBuffer(baseUrl).append("/categories").toString();
    public String ingredientsByCategoryUrl = new StringBuffer(baseUrl).append("/ingredients/byCategory").toString();
    /**
     * This path and the others that end in "/" (places, devices, ordersDetail and users) act as
     * prefixes, so appending an id such as 7 to ingredientsUrl gives ".../ingredients/7".
     */
    public String ingredientsUrl = new StringBuffer(baseUrl).append("/ingredients/").toString();
    public String placesUrl = new StringBuffer(baseUrl).append("/places/").toString();
    public String smsUrl = new StringBuffer(baseUrl).append("/users/sms").toString();
    public String smsLoginUrl = new StringBuffer(baseUrl).append("/users/smsLogin").toString();
    public String loginUrl = new StringBuffer(baseUrl).append("/users/login").toString();
    public String validateUrl = new StringBuffer(baseUrl).append("/users/validate").toString();
    public String findPwdUrl = new StringBuffer(baseUrl).append("/users/findPwd").toString();
    public String cooksUrl = new StringBuffer(baseUrl).append("/cooks").toString();
    public String placesQueryUrl = new StringBuffer(baseUrl).append("/places/query").toString();
    public String devicesByCategoryUrl = new StringBuffer(baseUrl).append("/devices/byCategory").toString();
    public String devicesUrl= new StringBuffer(baseUrl).append("/devices/").toString();
    public String collectionsUrl= new StringBuffer(baseUrl).append("/collections").toString();
    /**
     * The delete operations here, and for carts and msgs, use separate paths rather than the base
     * path with another HTTP method.
     */
    public String collectionsDeleteUrl = new StringBuffer(baseUrl).append("/collections/delete").toString();
    public String cartsUrl = new StringBuffer(baseUrl).append("/carts").toString();
    //食材
    public String cartsIngredientsUrl = new StringBuffer(baseUrl).append("/carts/ingredients").toString();
    //器材
    public String cartsDevicesUrl = new StringBuffer(baseUrl).append("/carts/devices").toString();
    public String cartsDeleteUrl = new StringBuffer(baseUrl).append("/carts/delete").toString();
    public String cartsMultiDeleteUrl = new StringBuffer(baseUrl).append("/carts/multiDelete").toString();
    public String cartsPlacesUrl = new StringBuffer(baseUrl).append("/carts/places").toString();
    public String cartsCooksUrl = new StringBuffer(baseUrl).append("/carts/cooks").toString();
    /**
     * ordersUrl has no trailing slash while ordersDetailUrl adds one, so the two differ by a
     * single "/" and must not be swapped when a detail address is built.
     */
    public String ordersUrl = new StringBuffer(baseUrl).append("/orders").toString();
    public String ordersPreviewUrl = new StringBuffer(baseUrl).append("/orders/preview").toString();
    public String ordersDetailUrl = new StringBuffer(baseUrl).append("/orders/").toString();
    public String ordersInstantUrl = new StringBuffer(baseUrl).append("/orders/instant").toString();

    /**
     * uploadTokenUrl and uploadTokenUrlCopy hold the same address, as do withdrawsUrl and
     * withdrawRecordsUrl; each pair is still built and stored separately.
     */
    public String uploadTokenUrl = new StringBuffer(baseUrl).append("/bases/uploadToken").toString();
    public String uploadTokenUrlCopy = new StringBuffer(baseUrl).append("/bases/uploadToken").toString();

    public String collectionsPlacesUrl = new StringBuffer(baseUrl).append("/collections/places").toString();
    public String collectionsDevicesUrl = new StringBuffer(baseUrl).append("/collections/devices").toString();
    public String collectionsCooksUrl = new StringBuffer(baseUrl).append("/collections/cooks").toString();
    public String collectionsIngredientsUrl = new StringBuffer(baseUrl).append("/collections/ingredients").toString();

    public String cooksStarsUrl = new StringBuffer(baseUrl).append("/cooks/stars").toString();
    public String placesAreasUrl = new StringBuffer(baseUrl).append("/places/areas").toString();
    public String itemsSearchUrl = new StringBuffer(baseUrl).append("/items/search").toString();
    public String msgsUrl = new StringBuffer(baseUrl).append("/msgs").toString();
    public String msgsDeleteUrl = new StringBuffer(baseUrl).append("/msgs/delete").toString();
    public String feedbackUrl = new StringBuffer(baseUrl).append("/bases/feedback").toString();
    public String openAreasUrl = new StringBuffer(baseUrl).append("/bases/openAreas").toString();
    public String withdrawsUrl = new StringBuffer(baseUrl).append("/wallets/withdraws").toString();
    public String withdrawRecordsUrl = new StringBuffer(baseUrl).append("/wallets/withdraws").toString();

    public String devicesReturnItemsUrl = new StringBuffer(baseUrl).append("/devices/returnItems").toString();
    public String devicesReturnsUrl = new StringBuffer(baseUrl).append("/devices/returns").toString();

    public String usersUrl = new StringBuffer(baseUrl).append("/users/").toString();




}
