/*
 * Builds a row holder for each view type of the shop list, binding ShopItem data into its layout
 * and sending taps to fragment.viewModel.
 */
package shop2

import android.view.ViewGroup
import app.binding.ItemShopFaqBinding
import app.binding.ItemShopProductBinding
import com.application.xeropan.R
import com.belriria.student.feature.billing.shop.ShopFragment
import recycler.BindingListAdapter

/**
 * Builds the shop's rows, whose taps go to the shop's view model.
 */
class ShopItemClickListener(private val fragment: ShopFragment) : (ViewGroup, Int) -> BindingListAdapter<ShopItem> {

    /**
     * View types come from ShopItemDiffer.viewType: 0 gets a product row, and any other value gets
     * the trial question row. The casts in onBind rely on this pairing, so a mismatch throws a
     * ClassCastException.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<ShopItem> = when (viewType) {
        // A tap on the price goes to onPriceClicked, and a tap elsewhere on the row goes to
        // onItemClicked. Without a trial the description is set to null, which clears it.
        0 -> BindingListAdapter(parent, R.layout.item_shop_product, onBind = { item ->
            val row = this as ItemShopProductBinding
            val product = item as ShopItem.ProductItem
            row.title.text = product.title
            row.price.text = product.price
            row.price.setOnClickListener { fragment.viewModel.onPriceClicked(product.product) }
            row.description.text = product.trialPeriod?.let { root.context.getString(R.string.shop_product_trial, it) }
        }, onClick = { item, _ -> fragment.viewModel.onItemClicked(item) })
        else -> BindingListAdapter(parent, R.layout.item_shop_faq, onBind = {
            (this as ItemShopFaqBinding).title.setText(R.string.shop_faq_trial)
        }, onClick = { item, _ -> fragment.viewModel.onItemClicked(item) })
    }
}
