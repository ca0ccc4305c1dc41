/*
 * Names the Intent extra keys that screens use to pass ids and objects to each other, plus one
 * request code. ShopBannerAdapter, for one, stores banner target ids under SPACE_ID, GOOD_ID,
 * TOOL_ID and WORKER_ID.
 */
package com.ixrivel.app.publics.api;

public class IntentKeys {

    public static String CATEGORY_ID = "intent_category_id";
    public static String GOOD_ID = "intent_good_id";
    public static String PIFA_TYPE = "intent_pifa_type";
    public static String WORKER_ID = "intent_worker_id";
    public static String SPACE_ID = "intent_space_id";
    public static String TOOL_ID = "intent_tool_id";
    public static String PHONE_NUMBER = "intent_phone_number";
    public static String VERIFICATION_NUMBER = "intent_verification_number";
    public static String ORDER_BEAN = "intent_order_bean";
    public static String ORDER_ID = "intent_order_idn";
    public static String ADDRESS_BEAN = "intent_address_bean";
    public static String TYPE_INDEX = "intent_type_index";
    public static String KEY_ITEMS = "intent_box_items";

    public static String MAIN_PAGE_INDEX = "intent_main_page_index ";

    public static String BOX_FINISH = "intent_box_finish";
    /**
     * This is the only int here; the rest are string keys, each with a distinct value.
     */
    public static int REQUEST_CODE = 100;

}
