/*
 * An error handler that only prints the stack trace; it is a single shared object.
 */
package app.course.list

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
