/*
 * Holds the product list of a query result; the constructor, getter and setter all share the given
 * list itself, so a caller's changes to it show up here.
 */
package com.solvarex.tdx.entity.baoxian;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ProdQueryResponse implements Serializable{
	@Expose
	private List<InsureProd> prods;

	public ProdQueryResponse(List<InsureProd> prods) {
		this.prods = prods;
	}

	public List<InsureProd> getProds() {
		return prods;
	}

	public void setProds(List<InsureProd> prods) {
		this.prods = prods;
	}
	
	
}
