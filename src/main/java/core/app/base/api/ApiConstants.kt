package core.app.base.api

/** Values the requests send when the user gives none. */
object ApiConstants {
    /** The country calling code of a phone number without one (China). */
    const val DEFAULT_VALUE_COUNTRY_CODE = "86"
}
