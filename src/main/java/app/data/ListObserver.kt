package app.data

import app.network.RepoEntity
import com.qb.zjz.module.base.BaseNetListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Unwraps the server's reply for a listener: code "200" hands on the result, any other code the message. */
class ListObserver<T>(private val listener: BaseNetListener) : Observer<RepoEntity<T>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(reply: RepoEntity<T>) {
        val result = reply.result
        if (reply.code == "200" && result != null) {
            listener.onSuccess(result)
        } else {
            listener.onFailure(reply.errorMessage)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError()
    }

    override fun onComplete() {
        listener.onComplete()
    }
}
