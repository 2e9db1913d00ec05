package oblavio.com.education.api.request

/**
 * One school of the colleges list; the address picker shows name and keeps id.
 */
data class College(val id: Int, val name: String)
