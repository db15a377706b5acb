/*
 * A chain of nested scopes, each holding an AdConfig block and an optional parent. Lookups start
 * at this scope and walk outward until a block has an entry or the chain ends. List methods put
 * this block's entries before those of all its ancestors.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ScopeChain {

    private AdConfig block;
    /**
     * A null parent marks the outermost scope, and every walk and recursion here stops at it.
     */
    private ScopeChain parent;

    public ScopeChain() {
    }

    public ScopeChain(AdConfig block, ScopeChain parent) {
        this.block = block;
        this.parent = parent;
    }

    public final ScopeChain getParent() {
        return parent;
    }

    /** The outermost chain, reached through the parents. */
    public final ScopeChain getRoot() {
        ScopeChain scope = this;
        while (scope.getParent() != null) {
            scope = scope.getParent();
        }
        return scope;
    }

    /**
     * Inner scopes shadow outer ones: the first non-null entry in a block's networks map wins, and
     * null comes back only when no block in the chain has the name.
     */
    public final Variable findVariable(String name) {
        ScopeChain scope = this;
        while (true) {
            Variable var = scope.block.getNetworks().get(name);
            if (var != null) {
                return var;
            }
            if (scope.parent == null) {
                return var;
            }
            scope = scope.parent;
        }
    }

    public final String getName() {
        return block.getBaseUrl();
    }

    /**
     * This uses the same outward walk as findVariable, but over each block's rules map. The Action
     * found is the one nearest this scope.
     */
    public final Action findFunction(String name) {
        ScopeChain scope = this;
        while (true) {
            Action fn = scope.block.getRules().get(name);
            if (fn != null) {
                return fn;
            }
            if (scope.parent == null) {
                return fn;
            }
            scope = scope.parent;
        }
    }

    /**
     * Duplicates across scopes are kept, not merged, with inner names first; for example, [a]
     * under a parent with [a, b] gives [a, a, b].
     */
    public final List<String> getNames() {
        List<String> names = new ArrayList<>(block.getKeys());
        if (parent != null) {
            names.addAll(parent.getNames());
        }
        return names;
    }

    /**
     * Recurses like getNames, so this block's placements come before every ancestor's.
     */
    public final List<Placement> getFunctions() {
        List<Placement> functions = new ArrayList<>(block.getPlacements());
        if (parent != null) {
            functions.addAll(parent.getFunctions());
        }
        return functions;
    }

}
