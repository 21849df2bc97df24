/*
 * The result is nullable, so onHttpResult must handle a null reply.
 */
package app.view

/** A screen that shows one kind of reply; the repository dismisses its loading state first. */
interface HttpResultView<T> {
    fun dismissLoading()
    fun onHttpResult(result: T?)
    fun onHttpFailure()
}
