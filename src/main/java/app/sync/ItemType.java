/*
 * Lists the kinds of trip item, and getItemType turns a stored type string into one of them.
 * Matching compares against each constant's name, so it is exact and case-sensitive. Several
 * check-in, check-out, pickup and drop-off names resolve to their base type.
 */
package app.sync;

public enum ItemType {
	FLIGHT,
	DOC,
	HOTEL,
	HOTEL_CI,
	HOTEL_CO,
	RESTAURANT,
	LAND_TRANS,
	LAND_TRANS_DROPOFF,
	POI,
	APPOINTMENT,
	CAR_RENTAL,
	CAR_RENTAL_PICKUP,
	CAR_RENTAL_DROPOFF,
	TRAIN,
	COACH,
	CRUISE,
	FERRY,
	EVENT,
	SPORT_EVENT,
	HOMESTAY,
	HOMESTAY_CI,
	HOMESTAY_CO,
	PUBLIC_TRANSPORT,
	PARKING,
	PARKING_DO,
	PARKING_PU,
	USER_INPUT,
	OTHER,
	;

	public static ItemType getItemType(String itemType) {
		// Because toString is not overridden, each check compares against the constant's name.
		// "FLIGHT" matches FLIGHT, while "flight" falls through to OTHER. A null argument throws a
		// NullPointerException at the first check.
		if (itemType.equals(FLIGHT.toString()))      return FLIGHT;
		if (itemType.equals(DOC.toString()))                 return DOC;
		if (itemType.equals(LAND_TRANS_DROPOFF.toString()))  return LAND_TRANS_DROPOFF;
		if (itemType.equals(PUBLIC_TRANSPORT.toString()))    return PUBLIC_TRANSPORT;
		if (itemType.equals(HOTEL.toString()))               return HOTEL;
		if (itemType.equals(HOTEL_CI.toString()))      return HOTEL_CI;
		if (itemType.equals(HOTEL_CO.toString()))      return HOTEL_CO;
		if (itemType.equals(APPOINTMENT.toString())) return APPOINTMENT;
		if (itemType.equals(TRAIN.toString()))       return TRAIN;
		if (itemType.equals(CAR_RENTAL.toString()))             return CAR_RENTAL;
		if (itemType.equals(CAR_RENTAL_DROPOFF.toString())) return CAR_RENTAL_DROPOFF;
		if (itemType.equals(CAR_RENTAL_PICKUP.toString()))  return CAR_RENTAL_PICKUP;
		if (itemType.equals(RESTAURANT.toString()))          return RESTAURANT;
		if (itemType.equals(LAND_TRANS.toString()))          return LAND_TRANS;
		if (itemType.equals(POI.toString()))                 return POI;
		if (itemType.equals(FERRY.toString()))               return FERRY;
		if (itemType.equals(CRUISE.toString()))              return CRUISE;
		if (itemType.equals(COACH.toString()))               return COACH;
		if (itemType.equals(EVENT.toString()))               return EVENT;
		if (itemType.equals(SPORT_EVENT.toString()))         return SPORT_EVENT;
		if (itemType.equals(HOMESTAY.toString()))            return HOMESTAY;
		// HOMESTAY_CI and HOMESTAY_CO both resolve to HOMESTAY, and PARKING_PU and PARKING_DO
		// resolve to PARKING. The other check-in, check-out, pickup and drop-off names keep their
		// own constants.
		if (itemType.equals(HOMESTAY_CI.toString()))            return HOMESTAY;
		if (itemType.equals(HOMESTAY_CO.toString()))            return HOMESTAY;
		if (itemType.equals(PARKING.toString()))             return PARKING;
		if (itemType.equals(PARKING_PU.toString()))             return PARKING;
		if (itemType.equals(PARKING_DO.toString()))             return PARKING;
		if (itemType.equals(USER_INPUT.toString()))             return USER_INPUT;

		// any other value falls back to OTHER
		return OTHER;
	}
}
