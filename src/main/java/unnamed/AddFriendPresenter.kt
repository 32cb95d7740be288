package unnamed

import com.lanlaren.app.model.BaseResult
import com.lanlaren.app.model.pay.BanoCheckFriend
import javax.inject.Inject

class AddFriendPresenter @Inject constructor(retrofitHelper: BankApiService) : BasePresenter<AddFriendView>(retrofitHelper) {
    fun addFriend(fuid: String, name: String) {
        // Loading is shown before the request and hidden in onNext. Results are observed on
        // SchedulerProvider.main() before they reach the view.
        view.showLoading()
        addDisposable(service.addFriend(fuid, name).observeOn(SchedulerProvider.main())
                .subscribe(object : ApiObserver<BaseResult>(view) {

                    override fun onNext(t: BaseResult) {
                        view.hideLoading()
                        view.showAddFriendResult(t)
                    }

                }))
    }

    fun checkFriendByPhone(phone: String) {
        view.showLoading()
        addDisposable(service.checkFriend(phone).observeOn(SchedulerProvider.main())
                .subscribe(object : ApiObserver<BanoCheckFriend>(view) {
                    override fun onNext(t: BanoCheckFriend) {
                        view.hideLoading()
                        view.showCheckFriendResult(t)
                    }

                }))
    }
}
