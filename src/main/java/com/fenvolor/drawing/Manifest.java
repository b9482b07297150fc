package com.fenvolor.drawing;

public final class Manifest
{
	public static final class permission
	{
		/**
		 * The permission string is built from a package name other than com.fenvolor.drawing; it is a
		 * fixed literal and does not follow this class's package.
		 */
		public static final String C2D_MESSAGE = "free.drawing.tuts.animals.vii.permission.C2D_MESSAGE";
	}
}
