package dialogs

/** One choice in a picker dialog: the text shown and the value it stands for. */
data class PickerItem(val label: String, val value: String)
