// Stand-in for the in-app billing helper's result under the name QueryResult (com.billing): the
// same result as BillingResult.
package com.billing;

public class QueryResult extends BillingResult {
    public QueryResult(int response, String message) {
        super(response, message);
    }
}
