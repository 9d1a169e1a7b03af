/*
 * Empty public class in the billing listener package; it declares no members.
 */
package app.billing.listener;

public class BillingStub {
}
