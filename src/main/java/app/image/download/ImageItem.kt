package app.image.download

/** One image of the list; id is its drawable resource. */
class ImageItem(val id: Int)
