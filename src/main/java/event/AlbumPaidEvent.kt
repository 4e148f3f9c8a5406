package event

/** The album with this id was paid for. */
class AlbumPaidEvent(val albumId: String)
