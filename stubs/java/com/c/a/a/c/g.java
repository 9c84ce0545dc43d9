// Stands for the small ORM's query selector (Selector) under the obfuscated name the code uses:
// a(Class) starts a query over one entity class, a(column, "=", value) keeps the entities whose
// property equals the value (compared by their text, so "1" matches an int 1; a further call adds
// another condition), and a(column, desc) orders by a property (calls add sort keys in order).
// com.c.a.a_2.b(g) runs it.
package com.c.a.a.c;

import java.util.ArrayList;
import java.util.List;

public class g {
    private final Class<?> entityType;
    private final List<Object[]> conditions = new ArrayList<Object[]>();
    private final List<Object[]> orders = new ArrayList<Object[]>();

    private g(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static g a(Class<?> entityType) {
        return new g(entityType);
    }

    public g a(String column, String op, Object value) {
        if (!"=".equals(op)) {
            throw new IllegalArgumentException("only \"=\" is supported: " + op);
        }
        conditions.add(new Object[] {column, value});
        return this;
    }

    public g a(String column, boolean desc) {
        orders.add(new Object[] {column, desc});
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** {column, value} pairs that must all hold. */
    public List<Object[]> getConditions() {
        return conditions;
    }

    /** {column, Boolean desc} sort keys, first one first. */
    public List<Object[]> getOrders() {
        return orders;
    }
}
