/*
 * Holds fixed tables of Android drawable resource ids for a set of animals, with no methods and no
 * state beyond these arrays. The names and icons arrays run in parallel, each with 22 entries, so
 * one index selects a display name and its matching icon. Each per-animal array lists that
 * animal's numbered images in order and ends with R.drawable.blank. Nothing in the class links a
 * position in names to a per-animal array; that pairing exists only through matching field names.
 */
package com.fenvolor.drawing;

public class Image_Arrays
{

	/**
	 * Display names in a fixed order; position i here and position i in icons describe the same
	 * animal, for example index 11 is Nuttalls Cottontail in both. Adding, removing or reordering
	 * an entry needs the same change in icons, or every later name shows the wrong icon.
	 */
	public static final String[] names = { "Mallard Duck",
			"Manatee",
			"Meerkat",
			"Monarch Butterfly",
			"Moose",
			"Mouse",
			"Mule Deer",
			"Mustang",
			"Narwhal",
			"Nightingale",
			"Nile Crocodile",
			"Nuttalls Cottontail",
			"Ocelot",
			"Octopus",
			"Okapi",
			"Opossum",
			"Osprey",
			"Parakeet",
			"Peace Dove With Olive Branch",
			"Peacock",
			"Pelican",
			"Peregrine Falcon" };

	/**
	 * Icon resource ids parallel to names. Being final fixes only the array reference, so any
	 * caller can still overwrite an element, and the change is seen everywhere the array is read.
	 */
	public static final int[] icons = { R.drawable.mallard_duck,
			R.drawable.manatee,
			R.drawable.meerkat,
			R.drawable.monarch_butterfly,
			R.drawable.moose,
			R.drawable.mouse,
			R.drawable.mule_deer,
			R.drawable.mustang,
			R.drawable.narwhal,
			R.drawable.nightingale,
			R.drawable.nile_crocodile,
			R.drawable.nuttalls_cottontail,
			R.drawable.ocelot,
			R.drawable.octopus,
			R.drawable.okapi,
			R.drawable.opossum,
			R.drawable.osprey,
			R.drawable.parakeet,
			R.drawable.peace_dove_with_olive_branch,
			R.drawable.peacock,
			R.drawable.pelican,
			R.drawable.peregrine_falcon };

	
	/**
	 * Each per-animal array lists numbered images for one animal and ends with R.drawable.blank,
	 * so the last index, length - 1, always holds the blank image. This one has 8 entries, so
	 * index 7 is the blank.
	 */
	public static final int[] mallard_duck = new int[] { R.drawable.mallard_duck_0,
			R.drawable.mallard_duck_1,
			R.drawable.mallard_duck_2,
			R.drawable.mallard_duck_3,
			R.drawable.mallard_duck_5,
			R.drawable.mallard_duck_6,
			R.drawable.mallard_duck_7,
			R.drawable.blank };

	/**
	 * 9 entries: manatee_0 to manatee_7 at indexes 0 to 7, with the blank at 8.
	 */
	public static final int[] manatee = new int[] { R.drawable.manatee_0,
			R.drawable.manatee_1,
			R.drawable.manatee_2,
			R.drawable.manatee_3,
			R.drawable.manatee_4,
			R.drawable.manatee_5,
			R.drawable.manatee_6,
			R.drawable.manatee_7,
			R.drawable.blank };

	public static final int[] meerkat = new int[] { R.drawable.meerkat_0,
			R.drawable.meerkat_1,
			R.drawable.meerkat_2,
			R.drawable.meerkat_3,
			R.drawable.meerkat_4,
			R.drawable.meerkat_5,
			R.drawable.meerkat_6,
			R.drawable.meerkat_7,
			R.drawable.blank };

	/**
	 * 10 entries; positions 1 to 4 point at resources with an extra _0 suffix, so a resource name
	 * is not always the base name plus its index.
	 */
	public static final int[] monarch_butterfly = new int[] { R.drawable.monarch_butterfly_0,
			R.drawable.monarch_butterfly_1_0,
			R.drawable.monarch_butterfly_2_0,
			R.drawable.monarch_butterfly_3_0,
			R.drawable.monarch_butterfly_4_0,
			R.drawable.monarch_butterfly_5,
			R.drawable.monarch_butterfly_6,
			R.drawable.monarch_butterfly_7,
			R.drawable.monarch_butterfly_8,
			R.drawable.blank };

	/**
	 * Lengths vary across these arrays, from 7 (nuttalls_cottontail) to 10 (this one), so code
	 * that walks them has to read length rather than assume one count.
	 */
	public static final int[] moose = new int[] { R.drawable.moose_0,
			R.drawable.moose_1,
			R.drawable.moose_2,
			R.drawable.moose_3,
			R.drawable.moose_4,
			R.drawable.moose_5,
			R.drawable.moose_6,
			R.drawable.moose_7,
			R.drawable.moose_8,
			R.drawable.blank };

	public static final int[] mouse = new int[] { R.drawable.mouse_0,
			R.drawable.mouse_1,
			R.drawable.mouse_2,
			R.drawable.mouse_3,
			R.drawable.mouse_4,
			R.drawable.mouse_5,
			R.drawable.mouse_6,
			R.drawable.mouse_7,
			R.drawable.blank };

	public static final int[] mule_deer = new int[] { R.drawable.mule_deer_0,
			R.drawable.mule_deer_1,
			R.drawable.mule_deer_2,
			R.drawable.mule_deer_3,
			R.drawable.mule_deer_4,
			R.drawable.mule_deer_5,
			R.drawable.mule_deer_6,
			R.drawable.mule_deer_7,
			R.drawable.blank };

	public static final int[] mustang = new int[] { R.drawable.mustang_0,
			R.drawable.mustang_1,
			R.drawable.mustang_2,
			R.drawable.mustang_3,
			R.drawable.mustang_4,
			R.drawable.mustang_5,
			R.drawable.mustang_6,
			R.drawable.mustang_7,
			R.drawable.blank };

	/**
	 * 8 entries: narwhal_0 to narwhal_6, then the blank at index 7.
	 */
	public static final int[] narwhal = new int[] { R.drawable.narwhal_0,
			R.drawable.narwhal_1,
			R.drawable.narwhal_2,
			R.drawable.narwhal_3,
			R.drawable.narwhal_4,
			R.drawable.narwhal_5,
			R.drawable.narwhal_6,
			R.drawable.blank };

	public static final int[] nightingale = new int[] { R.drawable.nightingale_0,
			R.drawable.nightingale_1,
			R.drawable.nightingale_2,
			R.drawable.nightingale_3,
			R.drawable.nightingale_4,
			R.drawable.nightingale_5,
			R.drawable.nightingale_6,
			R.drawable.nightingale_7,
			R.drawable.blank };

	public static final int[] nile_crocodile = new int[] { R.drawable.nile_crocodile_0,
			R.drawable.nile_crocodile_1,
			R.drawable.nile_crocodile_2,
			R.drawable.nile_crocodile_3,
			R.drawable.nile_crocodile_4,
			R.drawable.nile_crocodile_5,
			R.drawable.nile_crocodile_6,
			R.drawable.nile_crocodile_7,
			R.drawable.nile_crocodile_8,
			R.drawable.blank };

	/**
	 * Shortest sequence at 7 entries: six images at indexes 0 to 5, with the blank at 6.
	 */
	public static final int[] nuttalls_cottontail = new int[] { R.drawable.nuttalls_cottontail_0,
			R.drawable.nuttalls_cottontail_1,
			R.drawable.nuttalls_cottontail_2,
			R.drawable.nuttalls_cottontail_3,
			R.drawable.nuttalls_cottontail_4,
			R.drawable.nuttalls_cottontail_5,
			R.drawable.blank };

	public static final int[] ocelot = new int[] { R.drawable.ocelot_0,
			R.drawable.ocelot_1,
			R.drawable.ocelot_2,
			R.drawable.ocelot_3,
			R.drawable.ocelot_4,
			R.drawable.ocelot_5,
			R.drawable.ocelot_6,
			R.drawable.ocelot_7,
			R.drawable.blank };

	/**
	 * 10 entries; index 8 refers to octopus_8_1, not octopus_8, so the suffix of the last image
	 * does not match its index.
	 */
	public static final int[] octopus = new int[] { R.drawable.octopus_0,
			R.drawable.octopus_1,
			R.drawable.octopus_2,
			R.drawable.octopus_3,
			R.drawable.octopus_4,
			R.drawable.octopus_5,
			R.drawable.octopus_6,
			R.drawable.octopus_7,
			R.drawable.octopus_8_1,
			R.drawable.blank };

	public static final int[] okapi = new int[] { R.drawable.okapi_0,
			R.drawable.okapi_1,
			R.drawable.okapi_2,
			R.drawable.okapi_3,
			R.drawable.okapi_4,
			R.drawable.okapi_5,
			R.drawable.okapi_6,
			R.drawable.okapi_7,
			R.drawable.blank };

	public static final int[] opossum = new int[] { R.drawable.opossum_0,
			R.drawable.opossum_1,
			R.drawable.opossum_2,
			R.drawable.opossum_3,
			R.drawable.opossum_4,
			R.drawable.opossum_5,
			R.drawable.opossum_6,
			R.drawable.opossum_7,
			R.drawable.blank };

	public static final int[] osprey = new int[] { R.drawable.osprey_0,
			R.drawable.osprey_1,
			R.drawable.osprey_2,
			R.drawable.osprey_3,
			R.drawable.osprey_4,
			R.drawable.osprey_5,
			R.drawable.osprey_6,
			R.drawable.osprey_7,
			R.drawable.blank };

	public static final int[] parakeet = new int[] { R.drawable.parakeet_0,
			R.drawable.parakeet_1,
			R.drawable.parakeet_2,
			R.drawable.parakeet_3,
			R.drawable.parakeet_4,
			R.drawable.parakeet_5,
			R.drawable.parakeet_6,
			R.drawable.parakeet_7,
			R.drawable.blank };

	/**
	 * 10 entries with the blank at index 9, the same shape as peacock, pelican and
	 * peregrine_falcon.
	 */
	public static final int[] peace_dove_with_olive_branch = new int[] { R.drawable.peace_dove_with_olive_branch_0,
			R.drawable.peace_dove_with_olive_branch_1,
			R.drawable.peace_dove_with_olive_branch_2,
			R.drawable.peace_dove_with_olive_branch_3,
			R.drawable.peace_dove_with_olive_branch_4,
			R.drawable.peace_dove_with_olive_branch_5,
			R.drawable.peace_dove_with_olive_branch_6,
			R.drawable.peace_dove_with_olive_branch_7,
			R.drawable.peace_dove_with_olive_branch_8,
			R.drawable.blank };

	public static final int[] peacock = new int[] { R.drawable.peacock_0,
			R.drawable.peacock_1,
			R.drawable.peacock_2,
			R.drawable.peacock_3,
			R.drawable.peacock_4,
			R.drawable.peacock_5,
			R.drawable.peacock_6,
			R.drawable.peacock_7,
			R.drawable.peacock_8,
			R.drawable.blank };

	public static final int[] pelican = new int[] { R.drawable.pelican_0,
			R.drawable.pelican_1,
			R.drawable.pelican_2,
			R.drawable.pelican_3,
			R.drawable.pelican_4,
			R.drawable.pelican_5,
			R.drawable.pelican_6,
			R.drawable.pelican_7,
			R.drawable.pelican_8,
			R.drawable.blank };

	/**
	 * Last per-animal array and last animal in names; a new animal needs its own array like this
	 * one, plus matching entries in names and icons.
	 */
	public static final int[] peregrine_falcon = new int[] { R.drawable.peregrine_falcon_0,
			R.drawable.peregrine_falcon_1,
			R.drawable.peregrine_falcon_2,
			R.drawable.peregrine_falcon_3,
			R.drawable.peregrine_falcon_4,
			R.drawable.peregrine_falcon_5,
			R.drawable.peregrine_falcon_6,
			R.drawable.peregrine_falcon_7,
			R.drawable.peregrine_falcon_8,
			R.drawable.blank };

}
