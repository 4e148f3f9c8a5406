package commerce

/** One thing a photo's order gives: an image of the photo at one size. */
class OrderProduct(val productName: String)
