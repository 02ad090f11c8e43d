/*
 * Empty package-private class with no members, so it holds no state or behaviour.
 */
package com.solvarex.tdx.adapter;

class BaoxianAdapterClosure {}
