/*
 * Serves the device service interface for the local device: it answers queries about the current
 * device and its registered services, and feeds services reported by remote devices into the
 * PlatformDiscoveryContext given to the constructor. Lookups read the registrar's service list
 * from PlatformCoreManager on each call instead of keeping a copy. Found and lost reports name an
 * explorer by provider id; reports for an unknown explorer are logged and dropped, while null
 * arguments are rejected with TException. exchangeDeviceServices processes the caller's services
 * on a pool thread and replies at once with the local list.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.DeviceService2;
import app.device.service.DeviceServiceProcessor;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.device.service.UserInfo;
import app.platform.CacheServiceBase;
import app.platform.PlatformCoreManager;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;
import app.thread.ThreadUtils;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DeviceManagerService extends CacheServiceBase implements DeviceService2 {

	public final PlatformDiscoveryContext context;

	@Override
	public final DeviceCallback getDataExporterFor(String providerId) {
		DeviceCallback deviceCallback;
		DeviceInfo currentDevice = DeviceUtil.getCurrentDevice();
		// Creates the shared RegistrarStore on first use; the check and the creation happen under
		// the RegistrarService class lock, so concurrent callers of this method build only one.
		synchronized (RegistrarService.class) {
			if (RegistrarStore.instance == null) {
				RegistrarStore.instance = new RegistrarStore();
			}
		}
		RegistrarStore store = RegistrarStore.instance;
		HashMap exporters = store.exporters;
		String tag = "RegistrarStore";
		Log2.warning(tag, "getDataExporterFor :" + providerId + ": exporter :" + exporters.get(providerId), null);
		// For an unknown providerId, get returns null, so the callback is built with a null record
		// instead of failing.
		deviceCallback = new DeviceCallback(
				currentDevice,
				(DiscoveryRecord) exporters.get(providerId));
		return deviceCallback;
	}


	@Override
	public final DeviceServices getDeviceServices() {
		DeviceServices deviceServices;
		DeviceInfo currentDevice = DeviceUtil.getCurrentDevice();
		List<DiscoveryRecord> objectArrayList =
				PlatformCoreManager
						.getInstance()
						.getRegistrar()
						.serviceList
						.getRecords();
		deviceServices = new DeviceServices(currentDevice, objectArrayList);
		return deviceServices;
	}

	@Override
	public final DeviceInfo getFullDeviceInfo() {
		return DeviceUtil.getCurrentDevice();
	}

	@Override
	public final DeviceServices getDeviceServicesBySid(String device) {
		DeviceServices deviceServices;
		ArrayList arrayList = new ArrayList();
		// The result holds zero records or one, the first match by service id.
		DiscoveryRecord discoveryRecord = this.getLocalService(device);
		if (discoveryRecord != null) {
			arrayList.add(discoveryRecord);
		}
		deviceServices = new DeviceServices(DeviceUtil.getCurrentDevice(), arrayList);
		return deviceServices;
	}

	@Override
	public final DiscoveryRecord getLocalService(String serviceId) {
		DiscoveryRecord discoveryRecord;
		Iterator<DiscoveryRecord> iterator;
		// Empty ids return null without reading the registrar.
		if (ObjectUtil.isEmpty(serviceId)) return null;

		Iterator<DiscoveryRecord> iterator2 = iterator = PlatformCoreManager
				.getInstance()
				.getRegistrar()
				.serviceList
				.getRecords()
				.iterator();
		// Linear scan; if several records share a service id, the first in list order wins.
		while (true) {
			if (iterator.hasNext()) {
				DiscoveryRecord discoveryRecord2 = iterator2.next();
				if (serviceId.equals((discoveryRecord = discoveryRecord2).serviceId)) {
					return discoveryRecord;
				}
				continue;
			}
			break;
		}
		return null;
	}


	@Override
	public final DiscoveryRecord getServiceInfo() {
		return DeviceUtil.getDefaultServiceInfo();
	}

	@Override
	public final UserInfo getCurrentUserInfo(boolean boolean1) {
		// Always null; the flag is ignored.
		return null;
	}


	@Override
	public final void remoteServicesFound(
			DeviceInfo devices,
			List services,
			String providerId) throws TException {

		DiscoveryExplorer discoveryManager;
		if (services != null && providerId != null && devices != null) {
			// An empty list is only logged; the device is still added below.
			if (services.isEmpty()) {
				Log2.debug(
						"DeviceManagerService",
						"Number of services advertised device :" +
								DeviceUtil.getDeviceId(
										devices) + " is empty",
						null);
			}
			discoveryManager =
					PlatformDiscoveryContext.getManagerById(providerId);
			if (discoveryManager != null) {
				// The device is added before any of its services, and even when the list is empty.
				context.addDevice(discoveryManager, devices);
				Iterator<DiscoveryRecord> iterator = services.iterator();
				while (true) {
					if (iterator.hasNext()) {
						DiscoveryRecord discoveryRecord = iterator.next();
						context.addService(discoveryManager, discoveryRecord, devices);
						continue;
					}
					break;
				}
				return;
			}
			// For an unknown explorer this logs and returns normally, so no exception reaches the
			// caller.
			Log2.error("DeviceManagerService", "Explorer with Id :" + providerId + ", could not be found", null);
			return;
		}
		throw new TException("None of the arguments can be null");
	}

	@Override
	public final TProcessor createProcessor() {
		return new DeviceServiceProcessor(this);
	}

	@Override
	public final Object getProcessorImpl() {
		return this;
	}


	@Override
	public final DeviceServices exchangeDeviceServices(
			DeviceServices deviceService,
			String providerId) throws TException {

		if (deviceService != null && deviceService.device != null && deviceService.services != null) {
			// ServicesFoundTask handles the received services on a pool thread, so the reply below
			// does not wait for it; the reply lists this device's own registered services.
			ThreadUtils.executeOnPool(
					new ServicesFoundTask(
							this,
							deviceService, providerId),
					"DeviceManagerService_SvcExchng");
			return new DeviceServices(
					DeviceUtil.getCurrentDevice(),
					PlatformCoreManager
							.getInstance()
							.getRegistrar()
							.serviceList
							.getRecords());
		}
		// Thrown when the argument, its device or its services are null.
		throw new TException(
				"Illegal Arguments. Device/Services cannot be null :" + deviceService + "");
	}

	@Override
	public final void onServerStart() {
	}

	@Override
	public final void onServerStop() {
	}

	@Override
	public final void remoteServicesLost(DeviceInfo devices, List services, String providerId) throws TException {
		DiscoveryExplorer discoveryManager;
		if (services == null || providerId == null || devices == null) {
			throw new TException("None of the arguments can be null");
		}
		// As in remoteServicesFound, an empty list is only logged.
		if (services.isEmpty()) {
			Log2.debug(
					"DeviceManagerService",
					"Number of services advertised device :" +
							DeviceUtil.getDeviceId(
									devices) + " is 0",
					null);
		}
		PlatformDiscoveryContext tPlatformDiscoveryContext =
				this.context;
		discoveryManager =
				PlatformDiscoveryContext.getManagerById(providerId);
		if (discoveryManager == null) {
			Log2.error(
					"DeviceManagerService",
					"Explorer with Id :" + providerId + ", could not be found",
					null);
			return;
		}

			// Only the listed services are removed; unlike remoteServicesFound, the device itself
			// is left alone.
			Iterator<DiscoveryRecord> iterator = services.iterator();
			while (true) {
				if (!iterator.hasNext()) break;
				DiscoveryRecord discoveryRecord = iterator.next();
				tPlatformDiscoveryContext.removeService(discoveryManager, discoveryRecord, devices);
			}

	}

	/**
	 * No-op, as is deregisterUserListener.
	 */
	@Override
	public final void registerUserListener(DeviceCallback deviceCallback, boolean bl) {
	}

	@Override
	public final void deregisterUserListener(DeviceCallback deviceCallback) {
	}

	public DeviceManagerService(PlatformDiscoveryContext tPlatformDiscoveryContext2) {
		String string = "DeviceManagerService";
		Log2.warning(string, "DeviceManagerService instantiating", null);
		this.context = tPlatformDiscoveryContext2;
	}
}
