package billing;

/**
 * Stand-in for the payment service that takes the app's orders (billing is not rebuilt here). It
 * answers every order unpaid; only a test's own call to setPaid changes that.
 */
public final class Billing {
    private static boolean paid;

    private Billing() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Takes a signed order and answers whether it was paid. */
    public static boolean pay(String order) {
        return paid && order != null && order.contains("&Sign=");
    }
}
