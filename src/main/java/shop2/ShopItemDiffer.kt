/*
 * Gives each shop row its view type, 0 for a product and 1 for the trial question, as
 * ShopItemClickListener expects.
 */
package shop2

import adapter.ItemTypeRegistry

/**
 * The shop rows' diff rules and view types.
 */
object ShopItemDiffer {
    val ITEM_CALLBACK = ItemTypeRegistry<ShopItem>()

    fun viewType(item: ShopItem): Int = when (item) {
        is ShopItem.ProductItem -> 0
        ShopItem.TrialFaq -> 1
    }
}
