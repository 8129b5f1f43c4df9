package unnamed;

/**
 * Stand-in for the billing service, which is not rebuilt here. It answers unpaid: no order id.
 * Only a test's own call sets one.
 */
public class OrderInfo {

    /**
     * The purchase's order id, or null while nothing is bought.
     */
    public static String orderId = null;
}
