package commerce

/** A page of orders as the list loads more of them. */
class OrderInfo
