/*
 * Only a BasePresenter typed on Any, with no members of its own.
 */
package presenters

import com.qb.zjz.module.base.BasePresenter

class EmptyPresenter : BasePresenter<Any>()
