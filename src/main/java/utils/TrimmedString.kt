package utils

/** The text without its leading and trailing blanks; null for null. */
fun getTrimmedString(text: String?): String? = text?.trim()
