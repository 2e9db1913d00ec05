/*
 * Binds BaseRequest to VersionData; the class itself declares no body.
 */
package oblavio.com.education.api.request

class VersionRequest : BaseRequest<VersionData>()
