/*
 * Empty serializable request for a traveller query; it has no fields beyond its serialVersionUID.
 */
package com.solvarex.tdx.entity.travellerquery;

import java.io.Serializable;

public class TravellerQueryRequest implements Serializable
{

	private static final long serialVersionUID = 1L;
	
}
