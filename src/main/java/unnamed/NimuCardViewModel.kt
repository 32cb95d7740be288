package unnamed

import androidx.lifecycle.ViewModel

/** What the prepaid card application's password pages share, scoped to their activity. */
class NimuCardViewModel : ViewModel()
