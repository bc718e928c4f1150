package app.core.model

/**
 * Marks an item that a chooser list can show as selected.
 */
interface SelectableItem
