/*
 * Holds two lists of Integer codes, scene types and error codes, each starting empty. Equality,
 * hashing and clone all handle either list being null, and clone gives the copy its own lists.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

public class LocMappedSceneResult implements Cloneable {

	/**
	 * 场景类型列表
	 */
	public ArrayList<Integer> sceneTypes = new ArrayList<>();
	/**
	 * 错误码列表
	 */
	public ArrayList<Integer> errorCodes = new ArrayList<>();

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LocMappedSceneResult that = (LocMappedSceneResult) o;
		// A null list and an empty list are different here. Lists match only with the same codes
		// in the same order.
		if (sceneTypes != null ? !sceneTypes.equals(that.sceneTypes) : that.sceneTypes != null) return false;
		return errorCodes != null ? errorCodes.equals(that.errorCodes) : that.errorCodes == null;
	}

	@Override
	public int hashCode() {
		int result = sceneTypes != null ? sceneTypes.hashCode() : 0;
		result = 31 * result + (errorCodes != null ? errorCodes.hashCode() : 0);
		return result;
	}

	@Override
	public LocMappedSceneResult clone() {
		try {
			LocMappedSceneResult cloned = (LocMappedSceneResult) super.clone();
			if (sceneTypes != null) {
				// The copy constructor copies the elements. Sharing the Integer objects is
				// harmless because they are immutable.
				cloned.sceneTypes = new ArrayList<>(sceneTypes);
			}
			if (errorCodes != null) {
				cloned.errorCodes = new ArrayList<>(errorCodes);
			}
			return cloned;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		// The printed label is SceneResult, not the class name.
		return "SceneResult{" +
				"sceneTypes=" + sceneTypes +
				", errorCodes=" + errorCodes +
				'}';
	}

	public ArrayList<Integer> getErrorCodes() {
		return errorCodes;
	}

	public ArrayList<Integer> getSceneTypes() {
		return sceneTypes;
	}

	/**
	 * Stores the given list or null without copying; equals, hashCode and clone all accept null.
	 */
	public void setErrorCodes(ArrayList<Integer> errorCodes) {
		this.errorCodes = errorCodes;
	}

	public void setSceneTypes(ArrayList<Integer> sceneTypes) {
		this.sceneTypes = sceneTypes;
	}
}
