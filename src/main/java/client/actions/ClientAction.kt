/*
 * Pairs each button action with the string id it is known by. The ids are all distinct, so an id
 * names at most one entry.
 */
package client.actions

/**
 * What a notification button does, by the id the server sends. UNKNOWN stands for any id the app
 * does not know; such buttons are dropped.
 */
enum class ClientAction(val id: String) {
    CLOSE("close"),
    OPEN_CLASSROOM_TAB("open_classroom_tab"),
    OPEN_SHOP("open_shop"),
    OPEN_APP_STORE_BELRIRIA("open_app_store"),
    OPEN_APP_STORE_SUBSCRIPTIONS("open_app_store_subscriptions"),
    OPEN_URL("open_url"),
    LOGOUT("logout"),
    DKT_LOGIN("dkt_login"),
    UNKNOWN("unknown"),
}
