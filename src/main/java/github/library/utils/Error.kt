package github.library.utils

/**
 * The kinds of failure a request can end in, as [github.library.parser.ExceptionParseMgr] sorts
 * them: no network, a fault of the client (bad data), a server fault, a refusal by the service
 * (business error), a certificate problem, or anything else.
 */
enum class Error {
    NetWork,
    Internal,
    Server,
    Invalid,
    SSL,
    UnKnow
}
