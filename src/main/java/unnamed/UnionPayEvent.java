package unnamed;

/**
 * Carries a UnionPay check result that WebViewFragment hands to its page's unionpay_check.
 */
public class UnionPayEvent {
    public final String value;

    public UnionPayEvent(String value) {
        this.value = value;
    }
}
