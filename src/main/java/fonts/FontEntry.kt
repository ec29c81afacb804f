package fonts

/** A font the reader can offer: its file name. */
class FontEntry(val name: String)
