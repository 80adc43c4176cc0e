/*
 * Holds the app's shared state in one lazily created object: server base addresses, the current
 * user, lists loaded from the server, the items the user has selected and flags that pass
 * decisions between screens. Background tasks read it to build request URLs, for example
 * defaultUrl plus a path, the selected field's id or the user's id. They also write results back,
 * such as the id of a newly added field. Getters hand out the stored lists and objects themselves,
 * so changes made through them are seen by every other caller.
 */
package org.valtebex.app.util;

import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.valtebex.app.model.Commodity;
import org.valtebex.app.model.CurrentWeather;
import org.valtebex.app.model.Field;
import org.valtebex.app.model.Forecast;
import org.valtebex.app.model.HourlyForecast;
import org.valtebex.app.model.Notification;
import org.valtebex.app.model.Observed;
import org.valtebex.app.model.ObservedDay;
import org.valtebex.app.model.ObservedField;
import org.valtebex.app.model.Property;
import org.valtebex.app.model.SoilType;
import org.valtebex.app.model.Station;
import org.valtebex.app.model.StationList;
import org.valtebex.app.model.User;
import org.valtebex.app.model.Weather;

public class AppDelegate {

    /**
     * The one object getInstance hands out; null until the first call.
     */
    private static AppDelegate instance;

    /**
     * Base address for the General web services; it is only read and replaced through its getter
     * and setter.
     */
    private String generalUrl = "http://farm-weather.example/Apps/SmartIrrigation/WebServices/General";
    /**
     * Empty until setWeatherUrl is called.
     */
    private String weatherUrl = "";
    /**
     * Prefix of every request URL built by the set and log tasks, which append a path such as
     * /Set/addField.php.
     */
    private String defaultUrl = "http://farm-weather.example/FarmApp/WebServices";
    /**
     * Initial value returned by getDefaultPosition, a Google Maps LatLng, until setDefaultPosition
     * replaces it.
     */
    private LatLng defaultPosition = new LatLng(28.400, -82.000);
    private boolean connectionError;
    private boolean reloadData;
    private boolean forecastFromResult;
    private String deviceToken;

    /**
     * Every list starts empty rather than null, so callers can iterate before any load; a setter
     * swaps in a new list, and code still holding the old one keeps seeing the old contents.
     */
    ArrayList<Station> arrayStations = new ArrayList<Station>();
    ArrayList<Property> arrayProperties = new ArrayList<Property>();
    ArrayList<Field> arrayFields = new ArrayList<Field>();
    ArrayList<Weather> arrayWeather = new ArrayList<Weather>();
    /**
     * Selections such as this one, fieldSelected and propertySelected start null; AddField,
     * AddProperty and the log tasks call methods on them, so the relevant one must be set before
     * those tasks run.
     */
    Weather weatherSelected;
    String lastUpdate;
    Field fieldSelected;
    Property propertySelected;
    ArrayList<Commodity> arrayCommodities = new ArrayList<Commodity>();
    ArrayList<SoilType> arraySoilTypes = new ArrayList<SoilType>();
    /**
     * Both flags start false and change only through their setters.
     */
    boolean commodityLoaded;
    boolean soilTypesLoaded;
    ArrayList<StationList> stationList = new ArrayList<StationList>();
    /**
     * Boxed Double and Integer fields like these start null, so unboxing one before it is set
     * throws NullPointerException.
     */
    Double tempFieldLatitude;
    Double tempFieldLongitude;
    private boolean locationSelected;
    /**
     * Must be set before any log task runs, since each one reads getUser().getUserId().
     */
    User user;
    /**
     * SetToken sends this as the language parameter; languageUser next to it starts null and is
     * sent as languageUser.
     */
    String language = "EN";
    String languageUser;
    /**
     * False until setFirstTime(true) is called.
     */
    boolean isFirstTime;

    Integer newFieldStation;
    Double newFieldLatitude;
    Double newFieldLongitude;
    boolean shouldSaveNewStationAndCoordinate;
    private boolean isAddingNewProperty;

    Observed observedData;
    ObservedDay observedDayData;
    ObservedField observedField;

    Double baseGddTemp;

    /**
     * These ids are kept apart from stationForecast and propertyForecast below; SetLogForecast
     * reads the objects, not these ids.
     */
    Integer stationForecastId;
    Integer propertyForecastId;
    /**
     * Chooses which of stationForecast and propertyForecast SetLogForecast reads; it is false by
     * default, so the station object is used.
     */
    boolean isPropertyForecast;

    Station stationForecast;
    Property propertyForecast;

    CurrentWeather currentWeather;
    ArrayList<HourlyForecast> arrayHourlyForecast = new ArrayList<HourlyForecast>();
    ArrayList<Forecast> arrayForecast = new ArrayList<Forecast>();
    ArrayList<Notification> arrayNotifications = new ArrayList<Notification>();

    /**
     * Filled by the constructor and sent with every log request.
     */
    String device;
    String osversion;
    String oldOsVersion;
    Integer mapType;

    Weather favoriteStation;
    Integer favoriteStationId;

	/**
	 * Creates the instance on the first call and returns that same one afterwards; the constructor
	 * is public, so an object made with new is a separate one.
	 */
	public static AppDelegate getInstance() {
		if (instance == null) {
			instance = new AppDelegate();
		}
		return instance;
	}

    /**
     * Build.DEVICE and Build.VERSION.SDK are read once here, so device and osversion keep those
     * values unless their setters overwrite them.
     */
    public AppDelegate(){
    	device = Build.DEVICE + "";
    	osversion = Build.VERSION.SDK+ "";
    }
	
	public String getWeatherUrl() {
		return weatherUrl;
	}

	public void setWeatherUrl(String weatherUrl) {
		this.weatherUrl = weatherUrl;
	}

	/**
	 * Read by every request class at the start of building its URL, so changing it redirects all
	 * later requests.
	 */
	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	public LatLng getDefaultPosition() {
		return defaultPosition;
	}

	public void setDefaultPosition(LatLng defaultPosition) {
		this.defaultPosition = defaultPosition;
	}

	/**
	 * Starts false and is set or cleared only through setConnectionError.
	 */
	public boolean isConnectionError() {
		return connectionError;
	}

	public void setConnectionError(boolean connectionError) {
		this.connectionError = connectionError;
	}

	public boolean isReloadData() {
		return reloadData;
	}

	public void setReloadData(boolean reloadData) {
		this.reloadData = reloadData;
	}
	
	public boolean isForecastFromResult() {
		return forecastFromResult;
	}

	public void setForecastFromResult(boolean forecastFromResult) {
		this.forecastFromResult = forecastFromResult;
	}

	/**
	 * Null until setDeviceToken; SetToken takes its token as a parameter rather than reading this
	 * field.
	 */
	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * Returns the live list, so adding to or clearing it changes the shared state seen by every
	 * other caller.
	 */
	public ArrayList<Station> getArrayStations() {
		return arrayStations;
	}

	public void setArrayStations(ArrayList<Station> arrayStations) {
		this.arrayStations = arrayStations;
	}

	public ArrayList<Field> getArrayFields() {
		return arrayFields;
	}

	public void setArrayFields(ArrayList<Field> arrayFields) {
		this.arrayFields = arrayFields;
	}

	public ArrayList<Weather> getArrayWeather() {
		return arrayWeather;
	}

	public void setArrayWeather(ArrayList<Weather> arrayWeather) {
		this.arrayWeather = arrayWeather;
	}

	public ArrayList<Property> getArrayProperties() {
		return arrayProperties;
	}

	public void setArrayProperties(ArrayList<Property> arrayProperties) {
		this.arrayProperties = arrayProperties;
	}

	/**
	 * SetLogStation logs the station id of the entry returned here.
	 */
	public Weather getWeatherSelected() {
		return weatherSelected;
	}

	public void setWeatherSelected(Weather weatherSelected) {
		this.weatherSelected = weatherSelected;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * AddField writes the server's new id into the object returned here, and SetLogField reads
	 * that id back.
	 */
	public Field getFieldSelected() {
		return fieldSelected;
	}

	public void setFieldSelected(Field fieldSelected) {
		this.fieldSelected = fieldSelected;
	}

	public ArrayList<Commodity> getArrayCommodities() {
		return arrayCommodities;
	}

	public void setArrayCommodities(ArrayList<Commodity> arrayCommodities) {
		this.arrayCommodities = arrayCommodities;
	}

	public ArrayList<SoilType> getArraySoilTypes() {
		return arraySoilTypes;
	}

	public void setArraySoilTypes(ArrayList<SoilType> arraySoilTypes) {
		this.arraySoilTypes = arraySoilTypes;
	}

	public boolean isCommodityLoaded() {
		return commodityLoaded;
	}

	public void setCommodityLoaded(boolean commodityLoaded) {
		this.commodityLoaded = commodityLoaded;
	}

	public boolean isSoilTypesLoaded() {
		return soilTypesLoaded;
	}

	public void setSoilTypesLoaded(boolean soilTypesLoaded) {
		this.soilTypesLoaded = soilTypesLoaded;
	}

	public ArrayList<StationList> getStationList() {
		return stationList;
	}

	public void setStationList(ArrayList<StationList> stationList) {
		this.stationList = stationList;
	}

	public Double getTempFieldLatitude() {
		return tempFieldLatitude;
	}

	public void setTempFieldLatitude(Double tempFieldLatitude) {
		this.tempFieldLatitude = tempFieldLatitude;
	}

	public Double getTempFieldLongitude() {
		return tempFieldLongitude;
	}

	public void setTempFieldLongitude(Double tempFieldLongitude) {
		this.tempFieldLongitude = tempFieldLongitude;
	}

	public boolean isLocationSelected() {
		return locationSelected;
	}

	public void setLocationSelected(boolean locationSelected) {
		this.locationSelected = locationSelected;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Defaults to EN until setLanguage replaces it.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguageUser() {
		return languageUser;
	}

	public void setLanguageUser(String languageUser) {
		this.languageUser = languageUser;
	}

	public Integer getNewFieldStation() {
		return newFieldStation;
	}

    public void setNewFieldStation(Integer station) {
        this.newFieldStation = station;
    }

    public Double getNewFieldLatitude() {
		return newFieldLatitude;
	}

	public void setNewFieldLatitude(Double newFieldLatitude) {
		this.newFieldLatitude = newFieldLatitude;
	}

	public Double getNewFieldLongitude() {
		return newFieldLongitude;
	}

    public void setNewFieldLongitude(Double newFieldLongitude) {
        this.newFieldLongitude = newFieldLongitude;
    }

    public boolean isShouldSaveNewStationAndCoordinate() {
		return shouldSaveNewStationAndCoordinate;
	}

	public void setShouldSaveNewStationAndCoordinate(boolean saveNewStationAndCoordinate) {
		this.shouldSaveNewStationAndCoordinate = saveNewStationAndCoordinate;
	}

	/**
	 * AddProperty stores the id returned by the server on this object.
	 */
	public Property getPropertySelected() {
		return propertySelected;
	}

	public void setPropertySelected(Property propertySelected) {
		this.propertySelected = propertySelected;
	}

	public boolean isAddingNewProperty() {
		return isAddingNewProperty;
	}

	public void setAddingNewProperty(boolean isAddingNewProperty) {
		this.isAddingNewProperty = isAddingNewProperty;
	}

	public Observed getObservedData() {
		return observedData;
	}

	public void setObservedData(Observed observedData) {
		this.observedData = observedData;
	}

	public ObservedDay getObservedDayData() {
		return observedDayData;
	}

	public void setObservedDayData(ObservedDay observedDayData) {
		this.observedDayData = observedDayData;
	}

	public ObservedField getObservedField() {
		return observedField;
	}

	public void setObservedField(ObservedField observedField) {
		this.observedField = observedField;
	}

	/**
	 * Null until set; reading it into a double before then throws NullPointerException.
	 */
	public Double getBaseGddTemp() {
		return baseGddTemp;
	}

	public void setBaseGddTemp(Double baseGddTemp) {
		this.baseGddTemp = baseGddTemp;
	}

	public Integer getStationForecastId() {
		return stationForecastId;
	}

	public void setStationForecastId(Integer stationForecastId) {
		this.stationForecastId = stationForecastId;
	}

	public Integer getPropertyForecastId() {
		return propertyForecastId;
	}

	public void setPropertyForecastId(Integer propertyForecastId) {
		this.propertyForecastId = propertyForecastId;
	}

	/**
	 * setPropertyForecast is overloaded: the Property overload stores this object, while the
	 * boolean overload below sets the isPropertyForecast flag.
	 */
	public Property getPropertyForecast() {
		return propertyForecast;
	}

	public void setPropertyForecast(Property propertyForecast) {
		this.propertyForecast = propertyForecast;
	}

	public boolean isPropertyForecast() {
		return isPropertyForecast;
	}

	/**
	 * Despite sharing a name with the Property setter, this sets the flag that isPropertyForecast
	 * returns; passing a boolean selects this overload.
	 */
	public void setPropertyForecast(boolean isPropertyForecast) {
		this.isPropertyForecast = isPropertyForecast;
	}

	/**
	 * Used by SetLogForecast when the flag is false; its getStationId becomes the logged station.
	 */
	public Station getStationForecast() {
		return stationForecast;
	}

	public void setStationForecast(Station stationForecast) {
		this.stationForecast = stationForecast;
	}

    /**
     * Null until setCurrentWeather; the hourly and daily forecast lists below start empty instead.
     */
    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public ArrayList<HourlyForecast> getArrayHourlyForecast() {
        return arrayHourlyForecast;
    }

    public void setArrayHourlyForecast(ArrayList<HourlyForecast> arrayHourlyForecast) {
        this.arrayHourlyForecast = arrayHourlyForecast;
    }

    public ArrayList<Forecast> getArrayForecast() {
        return arrayForecast;
    }

    public void setArrayForecast(ArrayList<Forecast> arrayForecast) {
        this.arrayForecast = arrayForecast;
    }

    public ArrayList<Notification> getArrayNotifications() {
        return arrayNotifications;
    }

    public void setArrayNotifications(ArrayList<Notification> arrayNotifications) {
        this.arrayNotifications = arrayNotifications;
    }

    public String getGeneralUrl() {
        return generalUrl;
    }

    public void setGeneralUrl(String generalUrl) {
        this.generalUrl = generalUrl;
    }

    public Integer getMapType() {
        return mapType;
    }

    public void setMapType(Integer mapType) {
        this.mapType = mapType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * A string built from Build.VERSION.SDK and sent as the os parameter of every log request.
     */
    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public String getOldOsVersion() {
        return oldOsVersion;
    }

    public void setOldOsVersion(String oldOsVersion) {
        this.oldOsVersion = oldOsVersion;
    }

    /**
     * favoriteStation holds a Weather object while favoriteStationId holds just an id; neither
     * setter updates the other.
     */
    public Weather getFavoriteStation() {
        return favoriteStation;
    }

    public void setFavoriteStation(Weather favoriteStation) {
        this.favoriteStation = favoriteStation;
    }

    public Integer getFavoriteStationId() {
        return favoriteStationId;
    }

    public void setFavoriteStationId(Integer favoriteStationId) {
        this.favoriteStationId = favoriteStationId;
    }
}
