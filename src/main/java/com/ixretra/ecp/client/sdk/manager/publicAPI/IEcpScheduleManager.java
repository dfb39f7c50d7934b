package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Supplies methods for Managing the ECP Schedule feature.
 */
public interface IEcpScheduleManager {

    /**
     * Get a single saved schedule by id.
     *
     * @param scheduleId id of the schedule that will be retrieved
     * @return the selected schedule
     */
    EcpSchedule get(EcpApplianceNumber deviceId, String scheduleId) throws EcpException;

    /**
     * Get a single saved schedule by id.
     * <p>
     * The result of the call is returned through the onSuccess method of the callback.
     *
     * @param callback   the callback that will be called when operation is fulfilled (success,
     *                   error)
     * @param scheduleId id of the schedule that will be retrieved
     */
    void getAsync(EcpCallback<EcpSchedule> callback, EcpApplianceNumber deviceId,
            String scheduleId);

    /**
     * Get a single saved schedule by id.
     *
     * @param scheduleId id of the schedule that will be retrieved
     * @return Observable which pushes the schedule through the onNext method
     */
    Observable<EcpSchedule> getRx(EcpApplianceNumber deviceId, String scheduleId);

    /**
     * Get all saved schedules for a specific device.
     *
     * @return the list of schedules
     */
    List<EcpSchedule> getAll(EcpApplianceNumber deviceId) throws EcpException;

    /**
     * Get all saved schedules for a specific device.
     * <p>
     * The result of the call is passed to the onSuccess method of the callback parameter.
     *
     * @param callback the callback that will be called when operation is fulfilled (success,
     *                 error)
     */
    void getAllAsync(EcpCallback<List<EcpSchedule>> callback,
            EcpApplianceNumber deviceId);

    /**
     * Get all saved schedules for a specific device.
     *
     * @return Observable which pushes the list of schedules through the onNext method.
     */
    Observable<List<EcpSchedule>> getAllRx(EcpApplianceNumber deviceId);

    /**
     * Creates a new schedule and saves it to the host.
     *
     * @param schedule the schedule that will be saved
     * @return the saved schedule (with host-assigned id)
     */
    EcpSchedule create(EcpApplianceNumber deviceId, EcpSchedule schedule) throws EcpException;

    /**
     * Creates a new schedule and saves it to the host.
     * <p>
     * The result of the call is passed to the onSuccess method of the callback parameter.
     *
     * @param callback the callback that will be called when operation is fulfilled (success,
     *                 error)
     * @param schedule the schedule that will be saved
     */
    void createAsync(EcpCallback<EcpSchedule> callback, EcpApplianceNumber deviceId,
                     EcpSchedule schedule);

    /**
     * Creates a new schedule and saves it to the host.
     *
     * @param schedule the schedule that will be saved
     * @return Observable which pushes the saved schedule (with host-assigned id) through the onNext method.
     */
    Observable<EcpSchedule> createRx(EcpApplianceNumber deviceId, EcpSchedule schedule);

    /**
     * Updates a schedule that is already saved.
     *
     * @param schedule the schedule that will be saved
     * @return the updated schedule
     */
    EcpSchedule update(EcpApplianceNumber deviceId, EcpSchedule schedule) throws EcpException;

    /**
     * Updates a schedule that is already saved.
     * <p>
     * The result of the call is passed to the onSuccess method of the callback parameter.
     *
     * @param callback the callback that will be called when operation is fulfilled (success,
     *                 error)
     * @param schedule the schedule that will be saved
     */
    void updateAsync(EcpCallback<EcpSchedule> callback, EcpApplianceNumber deviceId,
                     EcpSchedule schedule);

    /**
     * Updates a schedule that is already saved.
     *
     * @param schedule the schedule that will be saved
     * @return Observable which pushes the saved schedule through the onNext method.
     */
    Observable<EcpSchedule> updateRx(EcpApplianceNumber deviceId, EcpSchedule schedule);

    /**
     * Deletes a single saved schedule.
     *
     * @param schedule the schedule that will be deleted
     */
    void delete(EcpApplianceNumber deviceId, EcpSchedule schedule) throws EcpException;

    /**
     * Deletes a single saved schedule.
     * <p>
     * The result of the call is passed to the onSuccess method of the callback parameter.
     *
     * @param callback the callback that will be called when operation is fulfilled (success,
     *                 error)
     * @param schedule the schedule that will be deleted
     */
    void deleteAsync(EcpCallback<Void> callback, EcpApplianceNumber deviceId,
                     EcpSchedule schedule);

    /**
     * Deletes a single saved schedule.
     * <p>
     * The result of the call is notified through the Completable callback.
     *
     * @param schedule the schedule that will be deleted
     */
    Completable deleteRx(EcpApplianceNumber deviceId, EcpSchedule schedule);

    /**
     * Deletes all of the schedules saved for a specific device.
     */
    void deleteAll(EcpApplianceNumber deviceId) throws EcpException;

    /**
     * Deletes all of the schedules saved for a specific device.
     * <p>
     * The result of the call is passed to the onSuccess method of the callback parameter.
     *
     * @param callback the callback that will be called when operation is fulfilled (success,
     *                 error)
     */
    void deleteAllAsync(EcpCallback<Void> callback, EcpApplianceNumber deviceId);

    /**
     * Deletes all of the schedules saved for a specific device.
     * <p>
     * The result of the call is notified through the Completable callback.
     */
    Completable deleteAllRx(EcpApplianceNumber id);
}
