package app.screenshot

/** One line for a customer's delivery notes. */
object ContactNoteFormatter {

    /** The non-blank notes, trimmed and joined with "；"; "" when there is none. */
    @JvmStatic
    fun joinContactNotes(vararg notes: String?): String =
        notes.mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }.joinToString("；")
}
