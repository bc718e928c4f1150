package pricing

/**
 * How the shop presents a product's price, as the product repository reports it.
 */
class PriceCommunicationDetails
