package repository

import app.data.ListObserver
import app.network.RepoEntity
import com.qb.zjz.module.base.BaseNetListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A request with what handles its answer. */
interface RxTask<T> : BaseNetListener {
    fun request(): Observable<RepoEntity<T>>
}

/** Runs a task's request off the main thread and hands the answer to the task on it. */
object RxTaskRunner {
    fun <T> execute(task: RxTask<T>) = task.request().deliverTo(task)
}

/** Runs the request off the main thread and hands its answer to the listener on it. */
fun <T> Observable<RepoEntity<T>>.deliverTo(listener: BaseNetListener) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ListObserver<T>(listener))
}
