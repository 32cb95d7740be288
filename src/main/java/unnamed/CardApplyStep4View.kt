package unnamed

/** The application's last pages (the password pages and step 4): they load nothing. */
interface CardApplyStep4View
