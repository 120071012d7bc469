/*
 * Copies a Booking object graph into an Android Parcel and rebuilds it, wrapping the booking so it
 * can travel wherever a Parcelable is accepted. write and read walk the fields in one fixed order,
 * and the parcel carries no field names, only values in that order, so any field added, removed or
 * moved must change both methods at the same spot. Both share an IdentityCollection with the
 * nested $$Parcelable helpers they call. It gives each object an int identity, so an object
 * reached twice is written in full once and afterwards only as its identity. That includes a
 * booking linked back to itself through relaunchedTo.
 */
package com.quadaren.driver.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Implements the platform Parcelable contract for transport and Parceler's ParcelWrapper so the
 * receiving side can unwrap the Booking with getParcel.
 */
public class Booking$$Parcelable implements Parcelable, ParcelWrapper<Booking> {

	/**
	 * The wrapped booking, set by the constructor and handed back unchanged by getParcel.
	 */
	private Booking booking$$0;

	public Booking$$Parcelable(Booking booking) {
		booking$$0 = booking;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh IdentityCollection per top-level write restarts identities for every parcel,
		// which matches the fresh collection CREATOR passes to read.
		write(booking$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * Writes the identity first. A booking already in identityMap costs a single int, while a new
	 * one is registered and followed by all its fields. Example: if booking A has relaunchedTo set
	 * to A, the outer call writes A's new identity and its fields. The nested call for
	 * relaunchedTo then finds A registered and writes only that same identity.
	 */
	public static void write(Booking booking, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(booking);

		// getKey gives -1 for an object not yet registered in this parcel.
		if (identity != -1) {

			parcel.writeInt(identity);

		} else {

			// Registering before any field is written is what lets a nested reference back to this
			// booking resolve to an identity instead of recursing without end.
			int newIdentity = identityMap.put(booking);

			parcel.writeInt(newIdentity);

			// Boxed nullable fields use a presence marker: -1 alone for null, or 1 followed by the
			// value. For example, back2back false writes 1 then 0, and null writes only -1.
			if (booking.back2back == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeInt(booking.back2back ? 1 : 0);

			}

			// Nested objects go through their own helpers with the same identityMap and flags, so
			// an object referenced from two fields of the graph is encoded once.
			ServiceType$$Parcelable.write(booking.serviceType, parcel, flags, identityMap);

			parcel.writeString(booking.cancelation_reason);

			parcel.writeString(booking.driver_id);

			if (booking.end_lat == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeDouble(booking.end_lat);

			}

			parcel.writeString(booking.passenger_id);

			parcel.writeString(booking.ask_for);

			parcel.writeString(booking.promo_code);

			parcel.writeString(booking.dest);

			parcel.writeString(booking.desired_pickup_time);

			parcel.writeInt(booking.max_voucher_cost);

			voucher_enterprise_dependency$$Parcelable.write(booking.voucher_enterprise_dependency, parcel, flags, identityMap);

			PaymentCard$$Parcelable.write(booking.paymentCard, parcel, flags, identityMap);

			parcel.writeString(booking.creator_service_comment);

			parcel.writeInt(booking.quadaren_cost);

			// Primitive booleans are written as a single 1 or 0 with no null marker.
			parcel.writeInt(booking.checked ? 1 : 0);

			parcel.writeInt(booking.smartplus ? 1 : 0);

			parcel.writeString(booking.requested_taxi_type_ids);

			Money$$Parcelable.write(booking.tip, parcel, flags, identityMap);

			parcel.writeString(booking.id);

			parcel.writeString(booking.destination_approx_nbh);

			parcel.writeString(booking.pusher_app_key);

			parcel.writeInt(booking.requested_in_backdriver ? 1 : 0);

			parcel.writeInt(booking.payment_method);

			if (booking.lat == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeDouble(booking.lat);

			}

			parcel.writeInt(booking.with_big_trunk ? 1 : 0);

			Direction$$Parcelable.write(booking.eta_info, parcel, flags, identityMap);

			parcel.writeString(booking.third_reference);

			parcel.writeString(booking.cancellationReasonMessg);

			parcel.writeInt(booking.pax);

			Taxi$$Parcelable.write(booking.taxi, parcel, flags, identityMap);

			parcel.writeInt(booking.driver_rating);

			Money$$Parcelable.write(booking.driver_cost, parcel, flags, identityMap);

			parcel.writeInt(booking.booking_status);

			parcel.writeInt(booking.passenger_cost);

			// Date is Serializable, so it goes through Java serialization rather than a
			// field-by-field helper.
			parcel.writeSerializable(booking.date_pickup);

			parcel.writeInt(booking.only_top_drivers ? 1 : 0);

			parcel.writeString(booking.approx_address);

			parcel.writeString(booking.encoded_route);

			Money$$Parcelable.write(booking.approx_fare, parcel, flags, identityMap);

			Driver$$Parcelable.write(booking.driver, parcel, flags, identityMap);

			Passenger$$Parcelable.write(booking.passenger, parcel, flags, identityMap);

			parcel.writeString(booking.text_time_pickup);

			Rate$$Parcelable.write(booking.discriminated_cost, parcel, flags, identityMap);

			parcel.writeString(booking.pusher_socket);

			parcel.writeInt(booking.permitted_plan ? 1 : 0);

			parcel.writeInt(booking.evidence_uploaded ? 1 : 0);

			Survey$$Parcelable.write(booking.survey, parcel, flags, identityMap);

			parcel.writeInt(booking.per_hours ? 1 : 0);

			parcel.writeString(booking.neighborhood);

			parcel.writeString(booking.voucher_motive);

			parcel.writeString(booking.estimated_time);

			parcel.writeInt(booking.smartplus_permited ? 1 : 0);

			parcel.writeString(booking.distance);

			parcel.writeInt(booking.smart_points_multiplier);

			voucher_enterprise$$Parcelable.write(booking.voucher_enterprise, parcel, flags, identityMap);

			parcel.writeString(booking.passenger_rating);

			parcel.writeInt(booking.only_new_vehicles ? 1 : 0);

			parcel.writeInt(booking.passenger_voucher_agree ? 1 : 0);

			parcel.writeString(booking.last_message);

			if (booking.lon == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeDouble(booking.lon);

			}

			parcel.writeInt(booking.is_voucher_with_code ? 1 : 0);

			// relaunchedTo recurses into this same method, so a chain of linked bookings is
			// written depth-first in the middle of the outer booking's fields.
			write(booking.relaunchedTo, parcel, flags, identityMap);

			parcel.writeInt(booking.driver_plan ? 1 : 0);

			parcel.writeInt(booking.payment_to_driver_method);

			parcel.writeString(booking.text_fecha_pickup);

			if (booking.auction_time == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeInt(booking.auction_time);

			}

			parcel.writeString(booking.destino);

			parcel.writeString(booking.arrived_at);

			// LatLng is itself Parcelable, so the platform writes its class name followed by its
			// contents.
			parcel.writeParcelable(booking.latLng, flags);

			if (booking.end_lon == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(1);

				parcel.writeDouble(booking.end_lon);

			}

			parcel.writeInt(booking.to_airport ? 1 : 0);

			parcel.writeString(booking.passenger_voucher_comment);

			parcel.writeInt(booking.hours ? 1 : 0);

			parcel.writeString(booking.address);

			parcel.writeFloat(booking.smart_points_redemption_rate);

			parcel.writeString(booking.text_date_pickup);

			parcel.writeInt(booking.requested_signature ? 1 : 0);

			parcel.writeInt(booking.paid_to_driver ? 1 : 0);

			parcel.writeString(booking.message);

			parcel.writeString(booking.driver_rating_comment);

			parcel.writeString(booking.passenger_name);

			parcel.writeString(booking.destination_approx_address);

			Money$$Parcelable.write(booking.final_cost, parcel, flags, identityMap);

			parcel.writeInt(booking.service_type);

			parcel.writeString(booking.security_code);

			parcel.writeInt(booking.chat ? 1 : 0);

			// The list reuses the null marker, except that a present list writes its size instead
			// of 1, then each Address in order; an empty list writes just 0.
			if (booking._destination_addresses == null) {

				parcel.writeInt(-1);

			} else {

				parcel.writeInt(booking._destination_addresses.size());

				for (Address address : booking._destination_addresses) {

					Address$$Parcelable.write(address, parcel, flags, identityMap);

				}

			}

			parcel.writeInt(booking.booking_type);

			parcel.writeString(booking.pepe_message);

			parcel.writeInt(booking.with_form ? 1 : 0);

			DriverOccasionalBookingForm$$Parcelable.write(booking.driverOccasionalBookingForm, parcel, flags, identityMap);

			// The inherited Model id is hidden by Booking.id and stored separately
			parcel.writeString(((Model) booking).id);

		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public Booking getParcel() {
		// Returns the instance given to the constructor, or the one rebuilt by CREATOR.
		return booking$$0;
	}

	/**
	 * The platform looks up this static field by name to rebuild the wrapper. Each
	 * createFromParcel starts with an empty IdentityCollection, so identities resolve only within
	 * one parcel.
	 */
	public static final Parcelable.Creator<Booking$$Parcelable> CREATOR = new Parcelable.Creator<Booking$$Parcelable>() {
		@Override
		public Booking$$Parcelable createFromParcel(Parcel parcel) {
			return new Booking$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Booking$$Parcelable[] newArray(int size) {
			// Used by the platform for arrays of wrappers; the slots start out null.
			return new Booking$$Parcelable[size];
		}
	};

	/**
	 * Mirrors write: reads the identity int, then either returns the instance already built for a
	 * back-reference or creates a new Booking and reads its fields in exactly the order write
	 * emitted them.
	 */
	public static Booking read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();

		if (identityMap.containsKey(identity)) {

			// A key that is reserved with no instance behind it marks an object whose construction
			// has not finished. Nothing usable can be returned, so deserialization stops with an
			// exception.
			if (identityMap.isReserved(identity)) {

				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

			}

			return (Booking) identityMap.get(identity);

		} else {

			// The key is reserved and at once filled with the empty Booking. A nested read of
			// relaunchedTo that points back here therefore gets this same, partly filled instance.
			int reservedIdentity = identityMap.reserve();

			Booking booking = new Booking();

			identityMap.put(reservedIdentity, booking);

			Boolean back2back = null;

			// A negative marker means null; otherwise a second int holds the value, and only 1
			// means true.
			if (parcel.readInt() < 0) {

				back2back = null;

			} else {

				back2back = parcel.readInt() == 1;

			}

			booking.back2back = back2back;

			ServiceType serviceType = ServiceType$$Parcelable.read(parcel, identityMap);

			booking.serviceType = serviceType;

			String cancelationReason = parcel.readString();

			booking.cancelation_reason = cancelationReason;

			String driverId = parcel.readString();

			booking.driver_id = driverId;

			Double endLat = null;

			if (parcel.readInt() < 0) {

				endLat = null;

			} else {

				endLat = parcel.readDouble();

			}

			booking.end_lat = endLat;

			String passengerId = parcel.readString();

			booking.passenger_id = passengerId;

			String askFor = parcel.readString();

			booking.ask_for = askFor;

			String promoCode = parcel.readString();

			booking.promo_code = promoCode;

			String dest = parcel.readString();

			booking.dest = dest;

			String desiredPickupTime = parcel.readString();

			booking.desired_pickup_time = desiredPickupTime;

			int maxVoucherCost = parcel.readInt();

			booking.max_voucher_cost = maxVoucherCost;

			voucher_enterprise_dependency voucherEnterpriseDependency = voucher_enterprise_dependency$$Parcelable.read(parcel, identityMap);

			booking.voucher_enterprise_dependency = voucherEnterpriseDependency;

			PaymentCard paymentCard = PaymentCard$$Parcelable.read(parcel, identityMap);

			booking.paymentCard = paymentCard;

			String creatorServiceComment = parcel.readString();

			booking.creator_service_comment = creatorServiceComment;

			int quadarenCost = parcel.readInt();

			booking.quadaren_cost = quadarenCost;

			// Each boolean takes one int, and only exactly 1 reads as true.
			boolean checked = parcel.readInt() == 1;

			booking.checked = checked;

			boolean smartplus = parcel.readInt() == 1;

			booking.smartplus = smartplus;

			String requestedTaxiTypeIds = parcel.readString();

			booking.requested_taxi_type_ids = requestedTaxiTypeIds;

			Money tip = Money$$Parcelable.read(parcel, identityMap);

			booking.tip = tip;

			String id = parcel.readString();

			booking.id = id;

			String destinationApproxNbh = parcel.readString();

			booking.destination_approx_nbh = destinationApproxNbh;

			String pusherAppKey = parcel.readString();

			booking.pusher_app_key = pusherAppKey;

			boolean requestedInBackdriver = parcel.readInt() == 1;

			booking.requested_in_backdriver = requestedInBackdriver;

			int paymentMethod = parcel.readInt();

			booking.payment_method = paymentMethod;

			Double lat = null;

			if (parcel.readInt() < 0) {

				lat = null;

			} else {

				lat = parcel.readDouble();

			}

			booking.lat = lat;

			boolean withBigTrunk = parcel.readInt() == 1;

			booking.with_big_trunk = withBigTrunk;

			Direction direction = Direction$$Parcelable.read(parcel, identityMap);

			booking.eta_info = direction;

			String thirdReference = parcel.readString();

			booking.third_reference = thirdReference;

			String cancellationReasonMessg = parcel.readString();

			booking.cancellationReasonMessg = cancellationReasonMessg;

			int pax = parcel.readInt();

			booking.pax = pax;

			Taxi taxi = Taxi$$Parcelable.read(parcel, identityMap);

			booking.taxi = taxi;

			int driverRating = parcel.readInt();

			booking.driver_rating = driverRating;

			Money driverCost = Money$$Parcelable.read(parcel, identityMap);

			booking.driver_cost = driverCost;

			int bookingStatus = parcel.readInt();

			booking.booking_status = bookingStatus;

			int passengerCost = parcel.readInt();

			booking.passenger_cost = passengerCost;

			Date date = (Date) parcel.readSerializable();

			booking.date_pickup = date;

			boolean onlyTopDrivers = parcel.readInt() == 1;

			booking.only_top_drivers = onlyTopDrivers;

			String approxAddress = parcel.readString();

			booking.approx_address = approxAddress;

			String encodedRoute = parcel.readString();

			booking.encoded_route = encodedRoute;

			Money approxFare = Money$$Parcelable.read(parcel, identityMap);

			booking.approx_fare = approxFare;

			Driver driver = Driver$$Parcelable.read(parcel, identityMap);

			booking.driver = driver;

			Passenger passenger = Passenger$$Parcelable.read(parcel, identityMap);

			// Passenger, and further down with_form and the occasional form, are assigned through
			// setters, which here are plain field assignments.
			booking.setPassenger(passenger);

			String textTimePickup = parcel.readString();

			booking.text_time_pickup = textTimePickup;

			Rate discriminated_cost = Rate$$Parcelable.read(parcel, identityMap);

			booking.discriminated_cost = discriminated_cost;

			String pusherSocket = parcel.readString();

			booking.pusher_socket = pusherSocket;

			boolean permittedPlan = parcel.readInt() == 1;

			booking.permitted_plan = permittedPlan;

			boolean evidenceUploaded = parcel.readInt() == 1;

			booking.evidence_uploaded = evidenceUploaded;

			Survey survey = Survey$$Parcelable.read(parcel, identityMap);

			booking.survey = survey;

			boolean perHours = parcel.readInt() == 1;

			booking.per_hours = perHours;

			String neighborhood = parcel.readString();

			booking.neighborhood = neighborhood;

			String voucherMotive = parcel.readString();

			booking.voucher_motive = voucherMotive;

			String estimatedTime = parcel.readString();

			booking.estimated_time = estimatedTime;

			boolean smartplusPermited = parcel.readInt() == 1;

			booking.smartplus_permited = smartplusPermited;

			String distance = parcel.readString();

			booking.distance = distance;

			int smartPointsMultiplier = parcel.readInt();

			booking.smart_points_multiplier = smartPointsMultiplier;

			voucher_enterprise voucherEnterprise = voucher_enterprise$$Parcelable.read(parcel, identityMap);

			booking.voucher_enterprise = voucherEnterprise;

			String passengerRating = parcel.readString();

			booking.passenger_rating = passengerRating;

			boolean onlyNewVehicles = parcel.readInt() == 1;

			booking.only_new_vehicles = onlyNewVehicles;

			boolean passengerVoucherAgree = parcel.readInt() == 1;

			booking.passenger_voucher_agree = passengerVoucherAgree;

			String lastMessage = parcel.readString();

			booking.last_message = lastMessage;

			Double lon = null;

			if (parcel.readInt() < 0) {

				lon = null;

			} else {

				lon = parcel.readDouble();

			}

			booking.lon = lon;

			boolean isVoucherWithCode = parcel.readInt() == 1;

			booking.is_voucher_with_code = isVoucherWithCode;

			// The recursive call consumes the linked booking's identity and, if that booking is
			// new, all of its fields before the next field of this booking is read.
			Booking relaunchedTo = read(parcel, identityMap);

			booking.relaunchedTo = relaunchedTo;

			boolean driverPlan = parcel.readInt() == 1;

			booking.driver_plan = driverPlan;

			int paymentToDriverMethod = parcel.readInt();

			booking.payment_to_driver_method = paymentToDriverMethod;

			String textFechaPickup = parcel.readString();

			booking.text_fecha_pickup = textFechaPickup;

			Integer auctionTime = null;

			if (parcel.readInt() < 0) {

				auctionTime = null;

			} else {

				auctionTime = parcel.readInt();

			}

			booking.auction_time = auctionTime;

			String destino = parcel.readString();

			booking.destino = destino;

			String arrivedAt = parcel.readString();

			booking.arrived_at = arrivedAt;

			// The class loader lets the platform instantiate the LatLng class named in the parcel.
			LatLng latLng = parcel.readParcelable(Booking$$Parcelable.class.getClassLoader());

			booking.latLng = latLng;

			Double endLon = null;

			if (parcel.readInt() < 0) {

				endLon = null;

			} else {

				endLon = parcel.readDouble();

			}

			booking.end_lon = endLon;

			boolean toAirport = parcel.readInt() == 1;

			booking.to_airport = toAirport;

			String passengerVoucherComment = parcel.readString();

			booking.passenger_voucher_comment = passengerVoucherComment;

			boolean hours = parcel.readInt() == 1;

			booking.hours = hours;

			String address = parcel.readString();

			booking.address = address;

			float smartPointsRedemptionRate = parcel.readFloat();

			booking.smart_points_redemption_rate = smartPointsRedemptionRate;

			String textDatePickup = parcel.readString();

			booking.text_date_pickup = textDatePickup;

			boolean requestedSignature = parcel.readInt() == 1;

			booking.requested_signature = requestedSignature;

			boolean paidToDriver = parcel.readInt() == 1;

			booking.paid_to_driver = paidToDriver;

			String message = parcel.readString();

			booking.message = message;

			String driverRatingComment = parcel.readString();

			booking.driver_rating_comment = driverRatingComment;

			String passengerName = parcel.readString();

			booking.passenger_name = passengerName;

			String destinationApproxAddress = parcel.readString();

			booking.destination_approx_address = destinationApproxAddress;

			Money finalCost = Money$$Parcelable.read(parcel, identityMap);

			booking.final_cost = finalCost;

			int serviceTypeValue = parcel.readInt();

			booking.service_type = serviceTypeValue;

			String securityCode = parcel.readString();

			booking.security_code = securityCode;

			boolean chat = parcel.readInt() == 1;

			booking.chat = chat;

			ArrayList<Address> addresses = null;

			// A size of -1 leaves the list null, 0 gives an empty list, and a positive size reads
			// that many Address entries.
			int size = parcel.readInt();

			if (size >= 0) {

				addresses = new ArrayList<Address>();

				int index = 0;

				while (index < size) {

					Address destinationAddress = Address$$Parcelable.read(parcel, identityMap);

					addresses.add(destinationAddress);

					index++;

				}

			}

			booking._destination_addresses = addresses;

			int bookingType = parcel.readInt();

			booking.booking_type = bookingType;

			String pepeMessage = parcel.readString();

			booking.pepe_message = pepeMessage;

			boolean withForm = parcel.readInt() == 1;

			booking.setWith_form(withForm);

			DriverOccasionalBookingForm driverOccasionalBookingForm = DriverOccasionalBookingForm$$Parcelable.read(parcel, identityMap);

			booking.setDriverOccasionalBookingForm(driverOccasionalBookingForm);

			// Read last because write emits the inherited id last; the cast routes the assignment
			// to the superclass field.
			String modelId = parcel.readString();

			((Model) booking).id = modelId;

			Booking result = booking;

			// Also registers the finished instance under the identity read from the parcel; it is
			// the same object already stored at the reserved key.
			identityMap.put(identity, result);

			return result;

		}
	}
}
