/*
 * Maps each scope to the string sent for it; only the dashboard exists.
 */
package client.actions

/**
 * Where in the app notifications are asked for; scope is the filter value the notification API
 * takes.
 */
enum class ActionScope(val scope: String) {
    DASHBOARD("dashboard"),
}
