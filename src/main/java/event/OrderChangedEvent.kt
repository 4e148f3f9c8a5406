package event

/** An order was placed, cancelled or deleted: order lists reload. */
class OrderChangedEvent
