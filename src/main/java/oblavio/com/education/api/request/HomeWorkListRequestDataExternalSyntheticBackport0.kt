/*
 * Declares an empty class with no members, state or behaviour.
 */
package oblavio.com.education.api.request

class HomeWorkListRequestDataExternalSyntheticBackport0
