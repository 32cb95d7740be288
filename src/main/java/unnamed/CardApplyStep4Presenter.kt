package unnamed

import javax.inject.Inject

/** Step 4 only closes the application, so it asks the server nothing. */
class CardApplyStep4Presenter @Inject constructor(retrofitHelper: BankApiService) :
    BasePresenter<BaseView>(retrofitHelper)
